/*
 * A container that inflates the anchor-task button layout into itself, from code or from XML.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioBottomBarAnchorTaskButtonBinding

/**
 * Both constructors inflate the same binding into this layout and do not keep a reference to it.
 */
class LiveStudioBottomBarAnchorTaskButton : ConstraintLayout {
    constructor(context: Context) : super(context) {
        ViewLiveStudioBottomBarAnchorTaskButtonBinding.inflate(LayoutInflater.from(context), this)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        ViewLiveStudioBottomBarAnchorTaskButtonBinding.inflate(LayoutInflater.from(context), this)
    }
}
