package com.valvivio.video.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceView
import android.view.View

import kotlin.math.roundToInt

/**
 * A [SurfaceView] that can be adjusted to a specified aspect ratio and
 * performs center-crop transformation of input frames.
 */
class AutoFitSurfaceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : SurfaceView(context, attrs, defStyle) {

    private var aspectRatio = 0f

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    fun setAspectRatio(width: Int, height: Int) {
        // Zero is rejected as well as negatives, which keeps the division finite and aspectRatio
        // nonzero.
        require(width > 0 && height > 0) { "Size cannot be negative" }
        aspectRatio = width.toFloat() / height.toFloat()
        // Fixes the surface buffer to the given size, independent of the measured view size.
        holder.setFixedSize(width, height)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var initialWidth = MeasureSpec.getSize(widthMeasureSpec)
        var initialHeight = MeasureSpec.getSize(heightMeasureSpec)

        // Set view dimensions
        if (aspectRatio == 0f) {
            // A ratio of 0 means none has been set, so the spec sizes are used unchanged.
            setMeasuredDimension(initialWidth, initialHeight)
        } else {
            var finalWidth: Int
            var finalHeight: Int
            // The ratio is inverted for a portrait spec. Example: ratio 4/3 with spec 1080x1920
            // gives scale 0.75. 1080 < 1920*0.75, so the view measures 1440x1920 and overflows the
            // width to fill the height (center crop).
            val scale = if (initialWidth > initialHeight) aspectRatio else 1f / aspectRatio
            if (initialWidth < initialHeight * scale) {
                finalWidth = (initialHeight * scale).roundToInt()
                finalHeight = initialHeight
            } else {
                finalWidth = initialWidth
                finalHeight = (initialWidth / scale).roundToInt()
            }
            Log.d(TAG, "Measured dimensions set: $finalWidth x $finalHeight")
            setMeasuredDimension(finalWidth, finalHeight)
        }
    }

    companion object {
        private val TAG = AutoFitSurfaceView::class.java.simpleName
    }
}
