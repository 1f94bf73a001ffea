package com.garnetro.guide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * A mask over the whole activity that leaves the target view lit and shows the components
 * around it. A touch anywhere dismisses it.
 */
class Guide internal constructor(private val builder: GuideBuilder) {

    companion object {
        const val STYLE_RECT = 0
        const val STYLE_CIRCLE = 1
    }

    private var maskView: MaskView? = null

    val isShowing: Boolean get() = maskView?.parent != null

    fun show(activity: Activity) {
        if (isShowing) return
        val decor = activity.window.decorView as ViewGroup
        val mask = MaskView(activity)
        val inflater = LayoutInflater.from(activity)
        for (component in builder.components) {
            val view = component.getView(inflater)
            mask.components[view] = component
            mask.addView(view)
        }
        mask.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) dismiss()
            true
        }
        decor.addView(mask, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        maskView = mask
        builder.listener?.onShown()
    }

    fun dismiss() {
        val mask = maskView ?: return
        maskView = null
        (mask.parent as? ViewGroup)?.removeView(mask)
        builder.listener?.onDismiss()
    }

    @SuppressLint("ViewConstructor")
    private inner class MaskView(context: Context) : ViewGroup(context) {
        private val density = context.resources.displayMetrics.density
        private val maskPaint = Paint().apply { color = Color.argb(builder.alpha, 0, 0, 0) }
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        private val target = RectF()
        val components = HashMap<View, Component>()

        init {
            setWillNotDraw(false)
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        private fun dp(value: Int) = (value * density + 0.5f).toInt()

        private fun updateTarget() {
            target.setEmpty()
            val view = builder.targetView ?: return
            val viewLoc = IntArray(2)
            val selfLoc = IntArray(2)
            view.getLocationInWindow(viewLoc)
            getLocationInWindow(selfLoc)
            val left = (viewLoc[0] - selfLoc[0]).toFloat()
            val top = (viewLoc[1] - selfLoc[1]).toFloat()
            val pad = dp(builder.padding).toFloat()
            target.set(left - pad, top - pad, left + view.width + pad, top + view.height + pad)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val w = MeasureSpec.getSize(widthMeasureSpec)
            val h = MeasureSpec.getSize(heightMeasureSpec)
            setMeasuredDimension(w, h)
            for (i in 0 until childCount) {
                getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST)
                )
            }
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            updateTarget()
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val component = components[child] ?: continue
                val w = child.measuredWidth
                val h = child.measuredHeight
                var x: Float
                var y: Float
                when (component.getAnchor()) {
                    Component.ANCHOR_LEFT -> { x = target.left - w; y = fit(component, target.top, target.bottom, h) }
                    Component.ANCHOR_TOP -> { y = target.top - h; x = fit(component, target.left, target.right, w) }
                    Component.ANCHOR_RIGHT -> { x = target.right; y = fit(component, target.top, target.bottom, h) }
                    Component.ANCHOR_BOTTOM -> { y = target.bottom; x = fit(component, target.left, target.right, w) }
                    else -> { x = fit(component, target.left, target.right, w); y = fit(component, target.top, target.bottom, h) }
                }
                x += dp(component.getXOffset())
                y += dp(component.getYOffset())
                child.layout(x.toInt(), y.toInt(), x.toInt() + w, y.toInt() + h)
            }
        }

        private fun fit(component: Component, start: Float, end: Float, size: Int): Float {
            return when (component.getFitPosition()) {
                Component.FIT_START -> start
                Component.FIT_END -> end - size
                else -> (start + end - size) / 2
            }
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
            if (target.isEmpty) return
            if (builder.graphStyle == STYLE_CIRCLE) {
                val radius = maxOf(target.width(), target.height()) / 2
                canvas.drawCircle(target.centerX(), target.centerY(), radius, clearPaint)
            } else {
                val corner = dp(builder.corner).toFloat()
                canvas.drawRoundRect(target, corner, corner, clearPaint)
            }
        }
    }
}
