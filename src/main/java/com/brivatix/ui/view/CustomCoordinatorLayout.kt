/*
 * A CoordinatorLayout that takes every touch event for itself while isScrollable is false, so its
 * children get none.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class CustomCoordinatorLayout : CoordinatorLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var isScrollable = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true takes over the gesture; otherwise the normal CoordinatorLayout
        // interception decides.
        return if (!isScrollable) {
            Log.i("onInterceptTouchEvent", "isScrollable = $isScrollable")
            // 不允许向下传递
            true
        } else {
            // 允许向下传递
            super.onInterceptTouchEvent(ev)
        }
    }
}
