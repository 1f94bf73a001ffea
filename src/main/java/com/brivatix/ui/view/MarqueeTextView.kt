/*
 * Scrolls a text line horizontally across the view once per setText call. setText sets the text,
 * widens the text view to the text's drawn width, then starts the animation, deferring both with
 * post when the view has no measured width yet. The text jumps to the right edge and slides left
 * until fully out of view, driven by one ObjectAnimator kept in mScrollAnimator and played inside
 * the shared mTranslateAnimator set.
 */
package com.brivatix.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.common.util.Logger
import com.brivatix.ui.databinding.ViewMarqueeTextBinding
import kotlin.math.min

class MarqueeTextView : ConstraintLayout {

    private val mViewBinding: ViewMarqueeTextBinding
    private lateinit var mLayoutParams: ConstraintLayout.LayoutParams
    private var parentViewWidth: Int = 0
    /**
     * Built once and reused for every text; it is public, so callers can attach listeners to it.
     */
    val mTranslateAnimator: AnimatorSet
    private var mScrollAnimator: ObjectAnimator? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mViewBinding = ViewMarqueeTextBinding.inflate(LayoutInflater.from(context), this)
        mTranslateAnimator = AnimatorSet()
        mLayoutParams = mViewBinding.tvText.layoutParams as ConstraintLayout.LayoutParams
        post {
            parentViewWidth = measuredWidth
            Logger.i(TAG, "init parentViewWidth = $parentViewWidth")
        }
    }

    fun setText(text: CharSequence?) {
        mViewBinding.tvText.text = text?.trim()
        mViewBinding.tvText.movementMethod = LinkMovementMethod.getInstance()
        mViewBinding.tvText.setHighlightColor(Color.TRANSPARENT)
        // measuredWidth is 0 before the first layout pass; the post then retries after layout so
        // the start and end positions aren't computed from 0.
        parentViewWidth = measuredWidth
        if (parentViewWidth == 0) {
            post {
                parentViewWidth = measuredWidth
                Logger.i(TAG, "post measuredWidth = $measuredWidth   width = $width")
                measureTextViewLayoutParams()
                startAnimation(parentViewWidth)
            }
        } else {
            Logger.i(TAG, "width = $width  parentViewWidth = $parentViewWidth ")
            measureTextViewLayoutParams()
            startAnimation(parentViewWidth)
        }

    }

    private fun measureTextViewLayoutParams() {
        // measureText gives the pixel width of the whole string on one line, so the text view
        // becomes as wide as its text rather than the container.
        var textWidth = mViewBinding.tvText.paint.measureText(mViewBinding.tvText.text.toString())
            .toInt()
        mLayoutParams.width = textWidth
        mViewBinding.tvText.layoutParams = mLayoutParams
    }

    private fun startAnimation(parentViewWidth: Int) {
        if (parentViewWidth == 0) return
        mTranslateAnimator.cancel()
        // End value is min(-start, -textWidth): in a 300 px view, 500 px text slides from 300 to
        // -500 and 100 px text from 300 to -300, so the text ends fully out of view.
        mViewBinding.tvText.translationX = measuredWidth.toFloat()
        // Callers hold this set and listen to it, so a later call reuses its animators with the
        // new values instead of adding more of them.
        mScrollAnimator?.let {
            it.setFloatValues(mViewBinding.tvText.translationX, min(
                -mViewBinding.tvText.translationX, -mLayoutParams.width.toFloat()
            ))
            mTranslateAnimator.start()
            return
        }
        val objectAnimator: ObjectAnimator =
            ObjectAnimator.ofFloat(
                mViewBinding.tvText, "translationX", mViewBinding.tvText.translationX, min(
                    -mViewBinding.tvText.translationX, -mLayoutParams.width.toFloat()
                )
            )
        mScrollAnimator = objectAnimator
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.duration = 3000

        objectAnimator.startDelay = 500L
        val play = mTranslateAnimator.play(objectAnimator)
        // This 500 ms animator changes nothing; played after the 3000 ms scroll, it only lengthens
        // the set before it ends.
        val tempAnimator = ValueAnimator.ofInt(0, 1)
        tempAnimator.interpolator = LinearInterpolator()
        tempAnimator.duration = 500L
        play.before(tempAnimator)
        mTranslateAnimator.start()
    }

    companion object {
        private const val TAG = "MarqueeTextView"
    }

}
