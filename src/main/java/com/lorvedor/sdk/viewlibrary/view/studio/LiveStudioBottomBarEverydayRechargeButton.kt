/*
 * A recharge button whose icon wiggles while its window is visible. The set's own listener
 * restarts the animation after each end or cancel, which makes it loop.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioBottomBarEverydayRechargeButtonBinding

class LiveStudioBottomBarEverydayRechargeButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), Animator.AnimatorListener {
    private val mViewBinding = ViewLiveStudioBottomBarEverydayRechargeButtonBinding.inflate(LayoutInflater.from(context), this)
    private val animatorSet= AnimatorSet().apply {
        addListener(this@LiveStudioBottomBarEverydayRechargeButton)
    }
    /**
     * Swings the icon through 0, -10, 10 and 0 degrees in 100 ms. repeatCount 10 gives 11 passes,
     * about 1.1 s, after a first 500 ms delay.
     */
    private val mRotationAnimator = ObjectAnimator.ofFloat(mViewBinding.ivIcon, "rotation", 0f, -10f, 10f, 0f).apply {
        duration = 100
        repeatCount = 10
        startDelay = 500
    }

    /**
     * The loop starts when the window becomes visible. Otherwise it cancels with the listener
     * detached, because onAnimationCancel would restart it.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            startAnimation()
        } else {
            mViewBinding.ivIcon.clearAnimation()
            // Detach the listener while cancelling so the cancel/end callbacks do not queue another run.
            animatorSet.removeListener(this)
            animatorSet.cancel()
            animatorSet.addListener(this)
        }
    }

    private fun startAnimation() {
        // Checks the view's own visibility, not the window's. A hidden button cancels the set and
        // breaks the loop here.
        if (getVisibility() != View.VISIBLE) {
            animatorSet.cancel()
            return
        }
        animatorSet.playSequentially(mRotationAnimator)
        animatorSet.start()
    }

    override fun onAnimationStart(animation: Animator) {
        
    }

    override fun onAnimationEnd(animation: Animator) {
        // From now on each run waits 5000 ms. For example, the first wiggle ends near 1.6 s and
        // the next starts near 6.6 s. The delay never returns to 500.
        mRotationAnimator.startDelay = 5000
        startAnimation()
    }

    override fun onAnimationCancel(animation: Animator) {
        // A cancel restarts the same way as an end, so only a cancel made while the listener is
        // detached stops the loop.
        mRotationAnimator.startDelay = 5000
        startAnimation()
    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
