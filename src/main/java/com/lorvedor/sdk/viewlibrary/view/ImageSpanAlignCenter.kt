/*
 * getSize reshapes the line's font metrics around the vertical centre of the text so the line is
 * tall enough for the image. draw then translates the canvas so the drawable sits midway between
 * the line's top and bottom.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An ImageSpan drawn centred on the text line instead of on the baseline.
 */
open class ImageSpanAlignCenter(drawable: Drawable) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            // Ascent is negative and descent is positive, so this is the text's midpoint relative
            // to the baseline. With ascent -20, descent 6 and a 30px image, center is -7, ascent
            // becomes -22 and descent 8.
            val center = (fontFm.descent + fontFm.ascent) / 2
            fm.ascent = center - rect.height() / 2
            fm.descent = center + rect.height() / 2
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        // The span's width is the right edge of the bounds, which assumes the bounds start at x 0.
        return rect.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable
        canvas.save()
        // With top 0, bottom 40 and a 30px image, the image is drawn from y 5 to 35.
        val transY = (top + bottom - d.bounds.height()) / 2f
        canvas.translate(x, transY)
        d.draw(canvas)
        canvas.restore()
    }
}
