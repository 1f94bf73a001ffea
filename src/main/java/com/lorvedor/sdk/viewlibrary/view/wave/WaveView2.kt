/*
 * Fills the area under a sine wave whose mean line sits at height * (1 - progress / 100). An
 * endless linear animator sweeps mPhase from 0 to 2π every 1500 ms and invalidates, which makes
 * the wave scroll. setProgress clamps the value and starts the animator if it is not already
 * started. resetWave stops the animator and empties the fill, and release also removes the update
 * listener.
 */
package com.lorvedor.sdk.viewlibrary.view.wave

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.sin

/**
 * A moving wave that fills the view from the bottom up to a progress of 0 to 100.
 */
class WaveView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#CCFF5722") }
    private val mPath = Path()
    private var mProgress = 0L
    private var mPhase = 0f
    private val mAnimator = ValueAnimator.ofFloat(0f, (2 * Math.PI).toFloat()).apply {
        duration = 1500
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            mPhase = it.animatedValue as Float
            invalidate()
        }
    }

    fun setProgress(progress: Long) {
        // Clamped into 0..100, so 120 becomes 100.
        mProgress = progress.coerceIn(0L, 100L)
        // Prevents a restart, which would jump the phase back to 0 on every progress update.
        if (!mAnimator.isStarted) {
            mAnimator.start()
        }
        invalidate()
    }

    fun resetWave() {
        mProgress = 0
        mAnimator.cancel()
        invalidate()
    }

    fun release() {
        mAnimator.cancel()
        mAnimator.removeAllUpdateListeners()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn at a progress of 0 or before layout, when the width is 0.
        if (mProgress <= 0 || width == 0) return
        // With a height of 200 and a progress of 25, the level is 150 and the amplitude is 10, so
        // the wave moves between 140 and 160.
        val level = height * (1 - mProgress / 100f)
        val amplitude = height / 20f
        mPath.reset()
        mPath.moveTo(0f, height.toFloat())
        var x = 0
        while (x <= width) {
            // Draws one full sine period across the width, sampled every 4px, with the phase
            // shifting the wave sideways.
            mPath.lineTo(x.toFloat(), level + amplitude * sin(2 * Math.PI * x / width + mPhase).toFloat())
            x += 4
        }
        // Goes down to the bottom-right corner so that closing the path back to the bottom-left
        // fills the area below the wave.
        mPath.lineTo(width.toFloat(), height.toFloat())
        mPath.close()
        canvas.drawPath(mPath, mPaint)
    }
}
