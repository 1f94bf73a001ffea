package com.lorvedor.module.livestudio.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.lorvedor.module.livestudio.R

/**
 * Likes float up from the bottom of this view and fade out, one bubble per like.
 */
class BubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun addLikeCount(count: Int) {
        repeat(count) { index -> postDelayed({ addBubble() }, index * BUBBLE_INTERVAL_MS) }
    }

    private fun addBubble() {
        val bubble = AppCompatImageView(context)
        bubble.setImageResource(R.drawable.ic_praise_bubble)
        addView(bubble, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        bubble.animate()
            .translationY(-height.toFloat())
            .translationX((Math.random().toFloat() - 0.5f) * width)
            .alpha(0f)
            .setDuration(BUBBLE_DURATION_MS)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeView(bubble)
                }
            })
            .start()
    }

    private companion object {
        const val BUBBLE_INTERVAL_MS = 50L
        const val BUBBLE_DURATION_MS = 2000L
    }
}
