/*
 * A horizontal ViewPager whose swiping can be turned off. When disabled, it neither intercepts nor
 * consumes touches. Exceptions thrown by the base class during touch handling are caught and the
 * touch is treated as unhandled.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class EVViewPager : ViewPager {
    /**
     * This is true by default, and touch paging stays enabled until setScrollable(false).
     */
    private var isScrollable = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)


    fun setScrollable(isScrollable: Boolean) {
        this.isScrollable = isScrollable
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            if (isScrollable) super.onInterceptTouchEvent(ev) else false
        } catch (e: Exception) {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            if (isScrollable) super.onTouchEvent(ev) else false
        } catch (e: Exception) {
            false
        }
    }
}
