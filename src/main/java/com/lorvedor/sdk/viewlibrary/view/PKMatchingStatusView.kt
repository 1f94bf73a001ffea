/*
 * Draws a round badge: a translucent outer disc, an opaque inner disc inset by 4 dp, and up to
 * three small dots on the horizontal center line. A self-reposting runnable advances a dot counter
 * through 1, 2, 3 and back to 1, redrawing every 500 ms. onDraw reads that counter to decide how
 * many dots to paint after the left one, which is always drawn. The cycle starts only when
 * startMatchingAnimation is called, and detaching removes the pending callback.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class PKMatchingStatusView : View {

    /**
     * Starts at 0 before the first tick; onDraw treats 0 like 1, so only the left dot shows.
     */
    private var mStatusSolidCircleNum = 0
    private val mInnerSolidCircleColor = Color.parseColor("#fff0d1ff")
    private val mStatusSolidCircleColor1 = Color.parseColor("#ffffffff")
    private val mStatusSolidCircleColor2 = Color.parseColor("#80ffffff")
    private val mStatusSolidCircleColor3 = Color.parseColor("#33ffffff")
    private val mStatusSolidCirclePaint: Paint = Paint().apply {
        this.isAntiAlias = true
        this.isDither = true
        this.style = Paint.Style.FILL
    }

    private val mSolidCirclePaint: Paint = Paint().apply {
        this.isAntiAlias = true
        this.isDither = true
        style = Paint.Style.FILL
        color = mInnerSolidCircleColor
    }
    private val mOuterStrokeSize: Float = dp2Px(4f)
    private val mStatusSolidCircleRadius = dp2Px(4f)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val mMatchingRunnable: Runnable = object : Runnable {
        override fun run() {
            mStatusSolidCircleNum++
            if (mStatusSolidCircleNum > 3) {
                mStatusSolidCircleNum = 1
            }
            invalidate()
            postDelayed(this, 500)
        }
    }

    // Cycles the number of visible status dots 1..3 every 500 ms.
    fun startMatchingAnimation() {
        postDelayed(mMatchingRunnable, 500)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Example with density 2 and a 100x80 px view: center (50, 40), stroke and radius 8.5, dx
        // = 40 - 8.5 - 17 = 14.5, so the dots sit at x 35.5, 50 and 64.5.
        val centerX = measuredWidth / 2
        val centerY = measuredHeight / 2
        // Horizontal offset of the outer status dots from the center.
        val dx = Math.min(centerX, centerY) - mOuterStrokeSize - mStatusSolidCircleRadius * 2
        canvas?.let {
            // One paint serves both discs, so alpha must return to 255 before the inner disc,
            // which leaves a translucent ring one stroke wide.
            mSolidCirclePaint.alpha = 178
            it.drawCircle(centerX.toFloat(), centerY.toFloat(), Math.min(centerX, centerY).toFloat(), mSolidCirclePaint)
            mSolidCirclePaint.alpha = 255
            it.drawCircle(centerX.toFloat(), centerY.toFloat(), (Math.min(centerX, centerY) - mOuterStrokeSize), mSolidCirclePaint)
            it.save()
            mStatusSolidCirclePaint.color = mStatusSolidCircleColor1
            it.drawCircle(centerX - dx, centerY.toFloat(), mStatusSolidCircleRadius, mStatusSolidCirclePaint)
            it.restore()
            if (mStatusSolidCircleNum > 1) {
                it.save()
                mStatusSolidCirclePaint.color = mStatusSolidCircleColor2
                it.drawCircle(centerX.toFloat(), centerY.toFloat(), mStatusSolidCircleRadius, mStatusSolidCirclePaint)
                it.restore()
            }
            if (mStatusSolidCircleNum > 2) {
                it.save()
                mStatusSolidCirclePaint.color = mStatusSolidCircleColor3
                it.drawCircle(centerX + dx, centerY.toFloat(), mStatusSolidCircleRadius, mStatusSolidCirclePaint)
                it.restore()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the runnable's repost loop once the view leaves the window.
        this.removeCallbacks(mMatchingRunnable)
    }

    private fun dp2Px(dpValue: Float): Float {
        // The +0.5f stays in the float result, so every size is half a pixel above density times
        // dp.
        return context.resources.displayMetrics.density * dpValue + 0.5f
    }
}
