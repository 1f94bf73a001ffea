/*
 * Queues text strings and shows them one at a time, each scrolling left by its own measured width
 * over five seconds and fading out at the end. showContent appends to mQueue and starts an
 * animation only when no AnimatorSet is running. onAnimationEnd then takes the next queued text,
 * or hides the view when the queue is empty. The view stays GONE until an animation starts, and
 * mQueue and mAnimatorSet are the only state the callbacks share.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioMarqueeBinding
import com.brivatix.common.util.Logger

/**
 * 直播间跑马灯显示
 */
@Deprecated("")
class LiveStudioMarqueeView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), Animator.AnimatorListener {

    companion object {
        private val TAG = LiveStudioMarqueeView::class.java.simpleName
    }

    private val mViewBinding: ViewLiveStudioMarqueeBinding
    /**
     * Pending texts in arrival order; startAnimation removes the head before showing it.
     */
    private val mQueue: ArrayList<String>
    /**
     * The latest set only; showContent checks it so that a second set never starts while one
     * plays.
     */
    private var mAnimatorSet: AnimatorSet? = null

    init {
        mViewBinding = ViewLiveStudioMarqueeBinding.inflate(LayoutInflater.from(context),this,true)
        // Hidden until onAnimationStart makes it visible.
        visibility = GONE

        mQueue = ArrayList()
    }


    fun showContent(content: String?) {
        if (content == null) {
            return
        }
        Logger.i(TAG, "showContent($content)")
        mQueue.add(content)
        // A null set means nothing has played yet. A running set leaves the new text queued for
        // onAnimationEnd to pick up.
        mAnimatorSet?.let {
            if (it.isRunning) {
                return
            }
        }
        startAnimation()
    }

    /**
     * Takes the oldest queued text. An empty one is dropped and the next queued text is tried.
     */
    private fun startAnimation() {
        val iterator = mQueue.iterator()
        var content: String? = null
        if (iterator.hasNext()) {
            content = iterator.next()
            iterator.remove()
        }
        if (content.isNullOrEmpty()) {
            if (mQueue.isEmpty()) visibility = GONE else startAnimation()
            return
        }
        mViewBinding.tvContent.text = content
        // Sizing tvContent to the measured pixel width keeps the text on one line, and the same
        // number sets the scroll distance below.
        val textWidth = mViewBinding.tvContent.paint.measureText(content).toInt()
        val layoutParams = mViewBinding.tvContent.layoutParams
        layoutParams.width = textWidth
        mViewBinding.tvContent.layoutParams = layoutParams
        // 淡出
        val alpha = ObjectAnimator.ofFloat(
            mViewBinding.tvContent, "alpha", 1f,1f,1f,1f,1f,1f,1f,1f,1f,1f,1f,1f, 0f
        )
        // With width 200, stepX is -20, so translationX steps 0, -20, -40 ... -200 and then holds
        // at -200 for the last of eleven intervals. The alpha keyframes (twelve 1f, then 0f) keep
        // the text opaque until the last of its twelve intervals.
        val endX = -textWidth.toFloat()
        // Ten equal steps split the scroll distance.
        val times = 10
        val stepX = endX / times
        // 跑马灯
        val translateX = ObjectAnimator.ofFloat(
            mViewBinding.tvContent, "translationX", 0f,
            endX - 9 * stepX,
            endX - 8 * stepX,
            endX - 7 * stepX,
            endX - 6 * stepX,
            endX - 5 * stepX,
            endX - 4 * stepX,
            endX - 3 * stepX,
            endX - 2 * stepX,
            endX - 1 * stepX,
            endX - 0 * stepX,
            endX - 0 * stepX
        )

        mAnimatorSet = AnimatorSet()
        mAnimatorSet?.let {
            // 5000 ms applies to both child animators. The decelerate curve spans the whole
            // keyframe timeline, so early steps pass faster than later ones.
            it.duration = 5 * 1000
            // This listener drives the queue.
            it.addListener(this)
            it.interpolator = DecelerateInterpolator()
            // with() runs the scroll and the fade together.
            it.play(translateX).with(alpha)
            it.start()
        }
    }

    override fun onAnimationStart(animation: Animator) {
        Logger.i(TAG, "onAnimationStart")
        visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        Logger.i(TAG, "onAnimationEnd")
        // Chains to the next text, or hides the view after the last one.
        if (mQueue.isEmpty()) {
            visibility = View.GONE
        } else {
            startAnimation()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        Logger.i(TAG, "onAnimationCancel")
    }

    override fun onAnimationRepeat(animation: Animator) {
        Logger.i(TAG, "onAnimationRepeat")
    }
}
