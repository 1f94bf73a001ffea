/*
 * Moves a view with the finger inside its parent's bounds while keeping a plain tap as a click.
 * Builder creates the instance and attaches its touch listener. ACTION_DOWN records the finger and
 * view start, ACTION_MOVE turns into a drag past the touch slop and then places the view at its
 * start plus the finger offset, and ACTION_UP clicks only when no drag happened.
 */
package com.lorvedor.sdk.viewlibrary.drag

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Lets a view be dragged by touch inside its parent. NON_STICKY: it stays where it is released.
 * A touch that does not move past the touch slop stays a click.
 */
class DraggableView private constructor(private val view: View, private val mode: Mode) {

    enum class Mode {
        NON_STICKY
    }

    private val mTouchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
    private var mDownRawX = 0f
    private var mDownRawY = 0f
    private var mStartX = 0f
    private var mStartY = 0f
    private var mIsDragging = false

    @SuppressLint("ClickableViewAccessibility")
    private fun attach() {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mDownRawX = event.rawX
                    mDownRawY = event.rawY
                    mStartX = v.x
                    mStartY = v.y
                    mIsDragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - mDownRawX
                    val dy = event.rawY - mDownRawY
                    // Comparing squared distance with squared slop avoids a square root. With a
                    // slop of 8, a move of (5, 6) gives 61, under 64, so no drag starts, while (6,
                    // 6) gives 72 and starts one.
                    if (!mIsDragging && dx * dx + dy * dy > mTouchSlop * mTouchSlop) {
                        mIsDragging = true
                    }
                    if (mIsDragging) {
                        val parent = v.parent as? View
                        // A view wider than its parent, or one without a parent view, gets a limit
                        // of 0 and is pinned to the left edge.
                        val maxX = ((parent?.width ?: 0) - v.width).toFloat().coerceAtLeast(0f)
                        val maxY = ((parent?.height ?: 0) - v.height).toFloat().coerceAtLeast(0f)
                        v.x = (mStartX + dx).coerceIn(0f, maxX)
                        v.y = (mStartY + dy).coerceIn(0f, maxY)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (!mIsDragging) {
                        v.performClick()
                    }
                }
            }
            // Every event is consumed, so click listeners run only through performClick; a
            // cancelled gesture never clicks.
            true
        }
    }

    class Builder(private val view: View) {
        private var mMode = Mode.NON_STICKY

        fun setStickyMode(mode: Mode): Builder {
            mMode = mode
            return this
        }

        /**
         * attach replaces any touch listener the view already had.
         */
        fun build(): DraggableView = DraggableView(view, mMode).also { it.attach() }
    }
}
