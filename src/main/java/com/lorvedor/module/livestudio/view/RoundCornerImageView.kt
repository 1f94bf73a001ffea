/*
 * Draws the image clipped to a rounded rectangle whose corner radius is half the view's height.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image clipped to a rounded rectangle whose corners are half its height.
 */
class RoundCornerImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val mClipPath = Path()
    private val mRect = RectF()

    override fun onDraw(canvas: Canvas) {
        mRect.set(0f, 0f, width.toFloat(), height.toFloat())
        // For a 200×60 view the radius is 30, so both short ends become half-circles.
        val radius = height / 2f
        mClipPath.reset()
        mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW)
        // The save/restore pair keeps the clip to the image drawing alone.
        canvas.save()
        canvas.clipPath(mClipPath)
        super.onDraw(canvas)
        canvas.restore()
    }
}
