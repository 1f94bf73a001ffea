/*
 * Container that inflates its hint layout into itself and rounds all four corners by 8 dp. Both
 * constructors perform the same two steps, so instances built in code and from XML look alike.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lorvedor.sdk.viewlibrary.databinding.LayoutCloseOppositeMicHintBinding
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.setCornerRadius
import com.brivatix.commen.util.DpUtils

/**
 * 关闭跨直播间连麦房主所在容器
 */
class ViewCloseOppositeMicContainer: FrameLayout {

    constructor(context: Context): super(context) {
        LayoutCloseOppositeMicHintBinding.inflate(LayoutInflater.from(context),this)
        setCornerRadius(DpUtils.dp2px(getContext(), 8f).toFloat(), Orientation.ALL)
    }

    /**
     * Used for XML inflation. attrs go only to FrameLayout, and this class reads none itself.
     */
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        LayoutCloseOppositeMicHintBinding.inflate(LayoutInflater.from(context),this)
        setCornerRadius(DpUtils.dp2px(getContext(), 8f).toFloat(), Orientation.ALL)
    }
}
