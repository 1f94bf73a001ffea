package com.garnetro.guide

import android.view.View

class GuideBuilder {

    interface OnVisibilityChangedListener {
        fun onShown()
        fun onDismiss()
    }

    internal var targetView: View? = null
    internal var alpha = 255
    internal var corner = 0
    internal var padding = 0
    internal var graphStyle = Guide.STYLE_RECT
    internal var listener: OnVisibilityChangedListener? = null
    internal val components = ArrayList<Component>()

    fun setTargetView(view: View?) = apply { targetView = view }

    /** Darkness of the mask, 0 to 255. */
    fun setAlpha(alpha: Int) = apply { this.alpha = alpha.coerceIn(0, 255) }

    /** Corner radius of a rectangular highlight, in dp. */
    fun setHighTargetCorner(corner: Int) = apply { this.corner = corner }

    /** Space around the target inside the highlight, in dp. */
    fun setHighTargetPadding(padding: Int) = apply { this.padding = padding }

    /** Guide.STYLE_RECT or Guide.STYLE_CIRCLE. */
    fun setHighTargetGraphStyle(style: Int) = apply { graphStyle = style }

    fun setOnVisibilityChangedListener(listener: OnVisibilityChangedListener) = apply { this.listener = listener }

    fun addComponent(component: Component) = apply { components.add(component) }

    fun createGuide(): Guide = Guide(this)
}
