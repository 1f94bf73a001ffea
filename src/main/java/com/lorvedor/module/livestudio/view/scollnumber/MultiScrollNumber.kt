/*
 * Animates its text through every integer from one value to another over 600 ms.
 */
package com.lorvedor.module.livestudio.view.scollnumber

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A number that counts from its old value up or down to the new one.
 */
class MultiScrollNumber @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var mAnimator: ValueAnimator? = null

    fun setNumber(from: Int, to: Int) {
        // Cancelling first keeps an earlier run from writing text alongside the new one;
        // setNumber(5, 12) shows 5, 6 and so on up to 12.
        mAnimator?.cancel()
        mAnimator = ValueAnimator.ofInt(from, to).apply {
            duration = SCROLL_DURATION_MS
            addUpdateListener { text = (it.animatedValue as Int).toString() }
            start()
        }
    }

    private companion object {
        const val SCROLL_DURATION_MS = 600L
    }
}
