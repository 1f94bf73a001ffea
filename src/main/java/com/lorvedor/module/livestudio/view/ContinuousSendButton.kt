/*
 * Draws a circular countdown button: a white ring, a red arc that shrinks clockwise from the top
 * over three seconds, a bubble bitmap and centred text. One ValueAnimator drives it by writing the
 * shared factor and text fields on every frame and invalidating, and onDraw reads those fields
 * back. Attaching to a window starts the countdown and detaching cancels it. The callback fires
 * only when a run ends without being cancelled.
 */
package com.lorvedor.module.livestudio.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator

import com.lorvedor.module.livestudio.R
import com.brivatix.commen.util.DpUtils

class ContinuousSendButton : View {
    interface AnimationCallback {
        fun onAnimationEnd()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Fraction of the countdown elapsed, from 0 to 1. At 0 the red ring is full and at 1 none of
     * it is drawn.
     */
    private var factor = 0f
    var strokeWidth = DpUtils.dp2px(context, 4f)
    /**
     * Padding added to the bitmap on each axis, so the ring lies in this margin around it. The
     * paints copy strokeWidth once when they are built, while onDraw reads it on every draw.
     */
    var delta = strokeWidth * 4

    private val paintWhite = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        isDither = true
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
        strokeWidth = this@ContinuousSendButton.strokeWidth.toFloat()
    }

    private val paintRed = Paint().apply {
        color = Color.parseColor("#FFFF3B72")
        isAntiAlias = true
        isDither = true
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
        strokeWidth = this@ContinuousSendButton.strokeWidth.toFloat()
    }

    private val paintBitmap = Paint().apply {
        isAntiAlias = true
        isDither = true
    }

    private val bitmapBubble = BitmapFactory.decodeResource(context.resources, R.mipmap.icon_continuous_send)

    private val paintText = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
        isDither = true
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, context.resources.displayMetrics)
    }

    /**
     * Keeps its given value until restartAnimator sets updateText, so a run started only by
     * attaching shows static text.
     */
    private var text = "1"
    private var updateText = false

    /**
     * Animates the seconds left from 3 to 0 linearly. At fraction 0.5 the value is 1.5, so the
     * text becomes "1.5" in the default locale's format, and factor 0.5 starts the red arc at 90
     * degrees with a 180-degree sweep.
     */
    private val animator = ValueAnimator.ofFloat(3f, 0f).apply {
        duration = 3000
        startDelay = 200
        interpolator = LinearInterpolator()
        addUpdateListener {
            val secondsLeft = it.animatedValue as Float
            if (updateText) text = String.format("%.1f", secondsLeft)
            factor = it.animatedFraction
            postInvalidate()
        }
    }

    /**
     * Set on cancel so that the end ValueAnimator reports after a cancel does not reach the
     * callback; cleared on each start.
     */
    private var isCancel = false

    var callback: AnimationCallback? = null

    init {
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                isCancel = false
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isCancel) {
                    callback?.onAnimationEnd()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                isCancel = true
            }
        })
    }

    private fun drawText(canvas: Canvas) {
        // 设置水平居中
        val textWidth = paintText.measureText(text)
        val posX = measuredWidth / 2f - textWidth / 2f
        // 设置垂直居中
        val fontMetrics = paintText.fontMetrics
        // Ascent is negative and descent positive, so subtracting their mean from the centre puts
        // the baseline where the glyphs sit vertically centred.
        val posY = measuredHeight / 2f - (fontMetrics.descent + fontMetrics.ascent) / 2f
        canvas.drawText(text, posX, posY, paintText)
    }

    /**
     * Stops any run and shows a full red ring with the given text. It does not restart the
     * countdown or clear updateText.
     */
    fun resetStatus(initialText: String) {
        cancelAnimation()
        text = initialText
        factor = 0f
        invalidate()
    }

    private fun cancelAnimation() {
        if (animator.isStarted) {
            animator.cancel()
        }
    }

    /**
     * Matches the animator's starting value, so the first frame shows no jump.
     */
    private fun reset() {
        text = "3.0"
        factor = 0f
        invalidate()
    }

    /**
     * Turns on countdown text for this run and for every later one, including runs started by
     * reattaching.
     */
    fun restartAnimator() {
        updateText = true
        startAnimator()
    }

    private fun startAnimator() {
        if (updateText) {
            reset()
        }
        animator.start()
    }

    /**
     * Ignores the parent's measure specs. For example, a 100x100 bitmap with a 12px stroke (delta
     * 48) measures 148x148.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = bitmapBubble.width
        val height = bitmapBubble.height
        val measureSpec = delta + width
        val measureHeightSpec = delta + height
        setMeasuredDimension(measureSpec, measureHeightSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insets the arc by 1.5 strokes, so the stroke, centred on its path, covers 1 to 2 strokes
        // from each edge. That keeps it inside the view and just outside the bitmap, which starts
        // 2 strokes in.
        val leftTop = strokeWidth * 1.5f
        val rightBottom = this.measuredWidth - leftTop
        val bottom = this.measuredHeight - leftTop
        canvas.drawArc(leftTop, leftTop, rightBottom, bottom, -90f, 360f, false, paintWhite)

        // The red arc is drawn over the white one. As factor grows, its start moves clockwise and
        // its sweep shrinks, exposing the white behind it.
        canvas.drawArc(
            leftTop, leftTop, rightBottom, bottom, -90f + 360 * factor,
            360 * (1 - factor), false, paintRed
        )
        // The bitmap and then the text go last so they sit above the ring.
        canvas.drawBitmap(bitmapBubble, delta / 2f, delta / 2f, paintBitmap)
        drawText(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimator()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here sets isCancel, so detaching in the middle of a countdown never invokes
        // the callback.
        cancelAnimation()
    }
}
