/*
 * Keeps a single-line text view scrolling as a marquee without holding real focus, by applying the
 * marquee settings at creation and again whenever it becomes visible.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 *
 *  聚焦以便跑马灯滚动
 */
class SimpleMarqueeTextView constructor(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    init {
        scroll()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            // Posted rather than run inline, so the settings and the focus request apply after the
            // visibility change has been handled.
            postDelayed({ scroll() }, 0)
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(true, direction, previouslyFocusedRect)
    }

    private fun scroll() {
        isSelected = true
        isClickable = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        setSingleLine()
        isFocusable = true
        isFocusableInTouchMode = true
        setHorizontallyScrolling(true)
        movementMethod = ScrollingMovementMethod.getInstance()
        requestFocus()
    }

    /**
     * Always reporting focus, together with onFocusChanged forcing true, keeps the marquee running
     * when another view takes focus.
     */
    override fun isFocused(): Boolean {
        return true
    }

}
