/*
 * onDraw fills a rounded bar from the left edge to width * progress / 100, using a corner radius
 * of half the height. The bar is drawn after the view background and before the children.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout whose background fills from the left by a progress of 0 to 100.
 */
class ProgressConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#66FFC107") }
    private var mProgress = 0

    init {
        // ViewGroups skip onDraw by default, and without this call the bar would never be drawn.
        setWillNotDraw(false)
    }

    fun setProgress(progress: Int) {
        mProgress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (mProgress > 0) {
            val radius = height / 2f
            // A width of 300 and a progress of 40 fill 120px; a progress of 0 draws nothing.
            canvas.drawRoundRect(0f, 0f, width * mProgress / 100f, height.toFloat(), radius, radius, mPaint)
        }
        super.onDraw(canvas)
    }
}
