/*
 * Both constructors set padding after the superclass has applied XML attributes. As a result, any
 * padding declared in layout XML is replaced: the sides and bottom become zero and the top becomes
 * the status bar height.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.commen.util.StatusBarUtils

/**
 * 通过 setPadding 为状态栏高度留出顶部空间，而不是使用 fitsSystemWindows
 */
class FitsSystemWindowsConstraintLayout : ConstraintLayout {

    constructor(context: Context) : super(context) {
        setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0)
    }

}
