/*
 * Image button that gives press feedback by dimming itself to half opacity while held and
 * restoring full opacity on release or cancel.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageButton

class FuroImageButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs) {

    init {

        isClickable = true

        // Skipped in the layout editor preview, where the background is left as set.
        if (!isInEditMode) {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                alpha = 0.5f
            }
            MotionEvent.ACTION_UP -> {
                //performClick()前会走到
                alpha = 1f
            }
            MotionEvent.ACTION_CANCEL -> {
                alpha = 1f
            }
        }
        // Passing the event to super keeps normal click and press handling; the alpha changes only
        // add the visual cue.
        return super.onTouchEvent(event)
    }
}
