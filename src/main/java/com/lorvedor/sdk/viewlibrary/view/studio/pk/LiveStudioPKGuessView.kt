/*
 * Drives the guessing-game overlay: two side panels slide in from the left and right edges, a tip
 * label fades in, and a countdown layer appears for the last ten seconds. showViews and hideViews
 * animate those views in and out, and they coordinate through mHideAnimators, which holds each
 * hide animation still in flight. goneOnEnd records a hide and sets the view to GONE only when
 * that same animation ends. cancelHide removes and cancels the hide, so a show that interrupts a
 * hide keeps the view from disappearing afterwards. The update methods set the countdown, score
 * and tip texts directly, and clicks on the buttons and the tip are forwarded to listeners.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkGuessBinding

/**
 * Overlay view when the live room opens a guessing game
 */
class LiveStudioPKGuessView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), ILiveStudioPKViewSwitchMode {

    /**
     * binding
     */
    private val mViewBinding: ViewLiveStudioPkGuessBinding =
        ViewLiveStudioPkGuessBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Play mode
     */
    private var mPKMode = 0

    /**
     * Hide animations still running, by view
     */
    private val mHideAnimators = HashMap<View, ObjectAnimator>()

    fun setGuessTime(time: Long) {
        // Inserts the number before a trailing s, e.g. 30 gives a tip ending in 30s;
        // updateCountdownTime writes the same format.
        mViewBinding.tvTip.text = String.format("竞猜%ss", time)
    }

    override fun initPKMode(pkViewAction: PKViewAction, pkMode: Int) {
        // Only the mode is kept; the action argument is not stored.
        mPKMode = pkMode
    }

    /**
     * Mode switches and PK finish leave this overlay unchanged.
     */
    override fun onSwitchDoublePkMode() {}

    override fun onSwitchSinglePkMode() {}

    override fun onPKFinish() {}

    /**
     * Display view and make animation effect
     */
    fun showViews() {
        //Left team chant
        if (cancelHide(mViewBinding.clGuessLeft) || View.VISIBLE != mViewBinding.clGuessLeft.visibility) {
            // cancelHide is the left operand, so it runs on every call and first stops any
            // slide-out. The view is re-shown when a hide was interrupted or when it was not
            // visible, and is left alone when it is already visible and not hiding.
            mViewBinding.clGuessLeft.visibility = View.VISIBLE

            //show animation
            val animationShow = ObjectAnimator.ofFloat(mViewBinding.clGuessLeft, "translationX", -1000f, 0f)
            // Slides in from 1000 px left of its laid-out position back to 0 over 500 ms.
            animationShow.duration = 500
            animationShow.start()
        }
        if (cancelHide(mViewBinding.tvTip) || View.VISIBLE != mViewBinding.tvTip.visibility) {
            // The tip fades from transparent to opaque instead of sliding.
            mViewBinding.tvTip.visibility = View.VISIBLE
            //show animation
            val animationShow = ObjectAnimator.ofFloat(mViewBinding.tvTip, "alpha", 0F, 1f)
            animationShow.duration = 500
            animationShow.start()
        }
        //Right cheerleading
        if (cancelHide(mViewBinding.clGuessRight) || View.VISIBLE != mViewBinding.clGuessRight.visibility) {
            mViewBinding.clGuessRight.visibility = View.VISIBLE
            //show animation
            val animationShow = ObjectAnimator.ofFloat(mViewBinding.clGuessRight, "translationX", 1000f, 0f)
            // Mirrors the left panel: it starts 1000 px to the right and slides back to 0.
            animationShow.duration = 500
            animationShow.start()
        }
    }

    fun updateCountdownTime(time: Long,isAnchor:Boolean) {
        //主播隐藏点击事件
        if (isAnchor){
            // The anchor gets no guess buttons, and any other viewer has both shown again on each
            // call.
            mViewBinding.btnLeft.visibility = View.GONE
            mViewBinding.btnRight.visibility = View.GONE
        }else{
            mViewBinding.btnLeft.visibility = View.VISIBLE
            mViewBinding.btnRight.visibility = View.VISIBLE
        }
        //For 0 to 10, we need to display the countdown layer
        if (time in 0..10) {
            // Reached for 0 to 10 inclusive, e.g. 10 shows the countdown while 11 takes the else
            // branch.
            mViewBinding.tvCountdownTime.text = time.toString()
            // This uses the same interrupt-or-show test as showViews, so later ticks only refresh
            // the text once the layer is up.
            if (cancelHide(mViewBinding.clCountdownTime) || View.VISIBLE != mViewBinding.clCountdownTime.visibility) {
                mViewBinding.clCountdownTime.visibility = View.VISIBLE
                //show animation
                val animation = ObjectAnimator.ofFloat(mViewBinding.clCountdownTime, "alpha", 0F, 1f)
                animation.duration = 500L
                animation.start()
            }
        } else {
            // Hidden at once without a fade, unlike in hideViews.
            mViewBinding.clCountdownTime.visibility = View.GONE
        }
        //Update the guesstime
        mViewBinding.tvTip.text = String.format("竞猜%ss", time)
    }

    fun hideViews() {
        // Every branch runs only if the view is not already GONE or hiding, so calling this again
        // changes nothing.
        if (View.GONE != mViewBinding.clCountdownTime.visibility && !mHideAnimators.containsKey(mViewBinding.clCountdownTime)) {
            //hide animation
            val animation = ObjectAnimator.ofFloat(mViewBinding.clCountdownTime, "alpha", 1F, 0f)
            animation.duration = 500L
            // Registers the animation before it starts, so a later showViews or hideViews sees it
            // as in flight.
            goneOnEnd(mViewBinding.clCountdownTime, animation)
            animation.start()
        }

        //hide animation
        if (View.GONE != mViewBinding.clGuessLeft.visibility && !mHideAnimators.containsKey(mViewBinding.clGuessLeft)) {
            // Slides back out to 1000 px left, the reverse of showViews.
            val animation = ObjectAnimator.ofFloat(mViewBinding.clGuessLeft, "translationX", 0F, -1000f)
            animation.duration = 500L
            goneOnEnd(mViewBinding.clGuessLeft, animation)
            animation.start()
        }
        if (View.GONE != mViewBinding.tvTip.visibility && !mHideAnimators.containsKey(mViewBinding.tvTip)) {
            //hide animation
            val animation = ObjectAnimator.ofFloat(mViewBinding.tvTip, "alpha", 1F, 0f)
            animation.duration = 500L
            goneOnEnd(mViewBinding.tvTip, animation)
            animation.start()
        }

        if (View.GONE != mViewBinding.clGuessRight.visibility && !mHideAnimators.containsKey(mViewBinding.clGuessRight)) {
            // Slides out to the right, mirroring the left panel.
            val animation = ObjectAnimator.ofFloat(mViewBinding.clGuessRight, "translationX", 0F, 1000f)
            animation.duration = 500L
            goneOnEnd(mViewBinding.clGuessRight, animation)
            animation.start()
        }
    }

    /**
     * Update guess count
     */
    fun updateGuessScore(leftScore: Int, rightScore: Int) {
        // Each count is followed by a fixed unit label, e.g. 120 becomes 120 followed by that
        // label.
        mViewBinding.tvCountLeft.text = String.format("%s豌豆", leftScore)
        mViewBinding.tvCountRight.text = String.format("%s豌豆", rightScore)
    }

    /**
     * Left click event
     */
    fun setOnLeftButtonClickListener(listener: () -> Unit) {
        // Each call replaces the listener set earlier on the button.
        mViewBinding.btnLeft.setOnClickListener { listener() }
    }

    /**
     * Right click event
     */
    fun setOnRightButtonClickListener(listener: () -> Unit) {
        mViewBinding.btnRight.setOnClickListener { listener() }
    }

    /**
     * Click on the guess explanation
     */
    fun setOnGuessExplainClickListener(listener: () -> Unit) {
        // The tip is also the view whose text setGuessTime and updateCountdownTime rewrite, so a
        // click on it can land at any point in the countdown.
        mViewBinding.tvTip.setOnClickListener { listener() }
    }

    private fun goneOnEnd(view: View, hideAnimation: ObjectAnimator) {
        // Keyed by view, so each view has at most one tracked hide; hideViews skips views already
        // present.
        mHideAnimators[view] = hideAnimation
        hideAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                // Cancelling an animator still delivers onAnimationEnd. cancelHide removes the
                // entry before cancelling, so this identity check fails and the view stays
                // visible.
                if (mHideAnimators[view] === hideAnimation) {
                    mHideAnimators.remove(view)
                    view.visibility = View.GONE
                }
            }
        })
    }

    private fun cancelHide(view: View): Boolean {
        // Returns false when no hide is in flight, which leaves the decision to the caller's
        // visibility check.
        val hideAnimation = mHideAnimators.remove(view) ?: return false
        hideAnimation.cancel()
        return true
    }
}
