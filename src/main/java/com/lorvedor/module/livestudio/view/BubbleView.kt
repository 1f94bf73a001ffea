/*
 * Floats bubble images up from the bottom centre of the view while they fade, and removes each
 * bubble when its animation ends. Bubbles for counts or emoji URLs are queued 50 ms apart and use
 * the default image or the URL's image. Each tap by the viewer adds one bubble in the tint chosen
 * by randomShapeIndex and raises likeCount.
 */
package com.lorvedor.module.livestudio.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R

/**
 * Likes float up from the bottom of this view and fade out, one bubble per like.
 */
class BubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Likes the viewer tapped since the count was last reset. */
    var likeCount = 0

    /**
     * Index into SHAPE_TINTS for the viewer's own bubbles; it starts at the first tint.
     */
    private var shapeIndex = 0

    fun addLikeCount(count: Int) {
        // Bubbles are staggered 50 ms apart, so a count of 3 posts them at 0, 50 and 100 ms. These
        // untinted bubbles leave likeCount unchanged.
        repeat(count) { index -> postDelayed({ addBubble() }, index * BUBBLE_INTERVAL_MS) }
    }

    /** Floats [count] bubbles showing the emoji image at [url]. */
    fun addEmoji(url: String, count: Int) {
        repeat(count) { index -> postDelayed({ addBubble(url) }, index * BUBBLE_INTERVAL_MS) }
    }

    /** Picks the tint of the viewer's next own bubbles. */
    fun randomShapeIndex() {
        // Math.random is below 1, so the index runs from 0 to size − 1: 0.99 × 4 gives 3.
        shapeIndex = (Math.random() * SHAPE_TINTS.size).toInt()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view returns false, so it takes no taps and adds no bubbles.
        if (!isEnabled) return false
        if (event.action == MotionEvent.ACTION_DOWN) {
            likeCount++
            addBubble(tint = SHAPE_TINTS[shapeIndex])
        }
        // Returning true claims the whole gesture, so later events of it also come here, but only
        // ACTION_DOWN counts as a like.
        return true
    }

    private fun addBubble(url: String? = null, tint: Int? = null) {
        val bubble = AppCompatImageView(context)
        if (url != null) Glide.with(this).load(url).into(bubble) else bubble.setImageResource(R.drawable.ic_praise_bubble)
        if (tint != null) bubble.setColorFilter(tint)
        addView(bubble, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        // Width and height are read when the bubble starts. It rises by the full height and drifts
        // sideways within half the width: a width of 400 and a random of 0.9 give 160 px to the
        // right.
        bubble.animate()
            .translationY(-height.toFloat())
            .translationX((Math.random().toFloat() - 0.5f) * width)
            .alpha(0f)
            .setDuration(BUBBLE_DURATION_MS)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Each bubble removes itself, so finished bubbles don't pile up as children.
                    removeView(bubble)
                }
            })
            .start()
    }

    private companion object {
        const val BUBBLE_INTERVAL_MS = 50L
        const val BUBBLE_DURATION_MS = 2000L
        val SHAPE_TINTS = intArrayOf(0xFFFF5A7E.toInt(), 0xFFFFB400.toInt(), 0xFF3CC8FF.toInt(), 0xFF7ED321.toInt())
    }
}
