/*
 * A vertical pager whose touch paging can be switched off. When scrolling is disabled, both touch
 * hooks return false so gestures are left to other views. Any exception from the base pager's
 * touch handling is swallowed and reported as not handled.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import fr.castorflex.android.verticalviewpager.VerticalViewPager

class EVVerticalViewPager : VerticalViewPager {
    /**
     * This defaults to true, so the pager behaves normally until setScrollable(false) is called.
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
