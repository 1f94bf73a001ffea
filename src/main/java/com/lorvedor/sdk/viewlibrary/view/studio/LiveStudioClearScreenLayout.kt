/*
 * Moves the translationX of every registered view between 0 (restored) and plus or minus the width
 * (cleared). onInterceptTouchEvent records the down point and takes over a gesture once it is
 * horizontal, past the touch slop and heading the allowed way. onTouchEvent then drags the views,
 * and on up or cancel calls animateTo, which either finishes the move or snaps back. mOffset keeps
 * the last applied translation, so an animation starts from wherever a drag left the views.
 * setCleared notifies the listener only when the state actually changes.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Swiping horizontally in [slideDirection] slides the registered views out of the screen (cleared);
 * swiping back brings them in again (restored). A swipe shorter than a third of the width snaps back.
 */
class LiveStudioClearScreenLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    enum class SlideDirection {
        LEFT, RIGHT
    }

    interface OnSlideClearListener {
        fun onCleared()
        fun onRestored()
    }

    /**
     * Read each time clearedOffset is computed, so it is not fixed at construction.
     */
    var slideDirection = SlideDirection.RIGHT

    private val mClearViews = ArrayList<View>()
    private var mListener: OnSlideClearListener? = null
    private val mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var mDownX = 0f
    private var mDownY = 0f
    private var mOffset = 0f
    private var mIsCleared = false
    private var mAnimator: ValueAnimator? = null

    /**
     * Adding a view that is already registered has no effect, and nothing here removes views from
     * the list.
     */
    fun addClearViewsParent(view: View) {
        if (!mClearViews.contains(view)) {
            mClearViews.add(view)
        }
    }

    fun setOnSlideListener(listener: OnSlideClearListener) {
        mListener = listener
    }

    /**
     * With a width of 1080, the cleared offset is 1080 for RIGHT and -1080 for LEFT. It is
     * computed from the current width on every read.
     */
    private val clearedOffset: Float
        get() = if (slideDirection == SlideDirection.LEFT) -width.toFloat() else width.toFloat()

    fun clearWithAnim() {
        animateTo(clearedOffset, true)
    }

    /**
     * Cancels any running animator first so that its update listener cannot move the views after
     * the reset. onRestored fires only if the state was cleared.
     */
    fun restoreWithoutAnim() {
        mAnimator?.cancel()
        translate(0f)
        setCleared(false)
    }

    private fun translate(offset: Float) {
        mOffset = offset
        mClearViews.forEach { it.translationX = offset }
    }

    private fun setCleared(cleared: Boolean) {
        if (mIsCleared != cleared) {
            mIsCleared = cleared
            if (cleared) mListener?.onCleared() else mListener?.onRestored()
        }
    }

    /**
     * The state and the listener change when the animation starts, not when it ends. The animation
     * runs from mOffset, not from 0 or the cleared offset.
     */
    private fun animateTo(target: Float, cleared: Boolean) {
        mAnimator?.cancel()
        mAnimator = ValueAnimator.ofFloat(mOffset, target).apply {
            duration = 200
            addUpdateListener { translate(it.animatedValue as Float) }
            start()
        }
        setCleared(cleared)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When disabled or with no registered views, every event is left to the children.
        if (!isEnabled || mClearViews.isEmpty()) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.x
                mDownY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - mDownX
                // With a slop of 24, a move of dx 30 and dy 10 to the right, in RIGHT mode and not
                // cleared, the gesture is intercepted; with dy 40 it is not.
                return abs(dx) > mTouchSlop && abs(dx) > abs(ev.y - mDownY) && isTowardsAllowed(dx)
            }
        }
        return false
    }

    /**
     * Not cleared: only the clearing direction; cleared: only the way back.
     */
    private fun isTowardsAllowed(dx: Float): Boolean {
        // For RIGHT mode while cleared, a swipe with dx > 0 gives true != true, which is false, so
        // only leftward swipes are allowed.
        val towardsClear = if (slideDirection == SlideDirection.LEFT) dx < 0 else dx > 0
        return towardsClear != mIsCleared
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        // The resting offset for the current state, which the drag is measured from.
        val start = if (mIsCleared) clearedOffset else 0f
        val dx = event.x - mDownX
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                // For RIGHT mode and a width of 1080, the range is 0..1080, so a drag past either
                // end stops at that end.
                val min = minOf(0f, clearedOffset)
                val max = maxOf(0f, clearedOffset)
                translate((start + dx).coerceIn(min, max))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The swipe must exceed a third of the width, 300px on a 900px view, and go the
                // allowed way.
                if (abs(dx) > width / 3f && isTowardsAllowed(dx)) {
                    if (mIsCleared) animateTo(0f, false) else animateTo(clearedOffset, true)
                } else {
                    // Snaps back to the resting offset, and setCleared is a no-op because the
                    // state is unchanged.
                    animateTo(start, mIsCleared)
                }
            }
        }
        return true
    }
}
