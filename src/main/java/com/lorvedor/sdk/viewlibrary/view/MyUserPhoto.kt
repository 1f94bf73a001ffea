/*
 * Draws a circle stroke over the image after super.onDraw has drawn the image. The border is
 * skipped while its colour is fully transparent, which is the initial colour, so passing
 * Color.TRANSPARENT to setBorderColor hides it again.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A user's photo with a round border in a settable colour (none until one is set).
 */
class MyUserPhoto @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val mBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.TRANSPARENT
    }

    fun setBorderColor(color: Int) {
        mBorderPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mBorderPaint.color != Color.TRANSPARENT) {
            // The radius is reduced by half the stroke so the outer edge of the stroke touches the
            // shorter side. For example, a 100x80 view with a 6px stroke gives a radius of 37.
            val radius = (minOf(width, height) - mBorderPaint.strokeWidth) / 2f
            canvas.drawCircle(width / 2f, height / 2f, radius, mBorderPaint)
        }
    }
}
