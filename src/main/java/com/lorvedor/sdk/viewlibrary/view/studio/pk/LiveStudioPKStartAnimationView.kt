/*
 * Plays the PK opening sequence over three child views: a PK image and a lightning image run view
 * animations, while the two anchor info panels slide in and out with an AnimatorSet.
 * playStartAnimation fills the texts and avatars, then starts all three at once. Only the
 * info-panel set drives completion: it hides the whole view, then calls the per-play callback
 * followed by every registered finish listener. Each start first cancels any earlier run of the
 * same animation, and detaching from the window cancels all three.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkStartAnimationBinding
import com.lorvedor.sdk.viewlibrary.extension.loadCircleImage

class LiveStudioPKStartAnimationView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private val mViewBinding: ViewLiveStudioPkStartAnimationBinding =
        ViewLiveStudioPkStartAnimationBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Drives completion and isAnimationRunning; a new set replaces it on every play.
     */
    private var mAnimatorAnchor: AnimatorSet? = null
    private var mAnimatorImagePK: AnimationSet? = null
    private var mAnimatorImageLightning: AnimationSet? = null

    /**
     * Run after the per-play callback on every finish, in insertion order. Duplicates are kept and
     * each one runs. The list is emptied only by removeAllAnimationFinishListener.
     */
    private val mAnimationFinishListenerList: MutableList<() -> Unit> = mutableListOf()

    fun playStartAnimation(
        leftName:String?,
        leftNickname: String?,
        leftAvatar: String?,
        rightName:String?,
        rightNickname: String?,
        rightAvatar: String?,
        listener: () -> Unit
    ) {
        // Views are filled before any animation starts; a null avatar leaves whatever image the
        // view already holds.
        initView(leftName, leftNickname, leftAvatar,rightName
        ,rightNickname, rightAvatar)
        startAnimation(listener)
    }


    private fun initView(
        leftName: String?,
        leftNickname: String?,
        leftAvatar: String?,
        rightName: String?,
        rightNickname: String?,
        rightAvatar: String?
    ) {
        mViewBinding.tvLeftNickname.text = leftNickname
        mViewBinding.tvLeftName.text = "ID:$leftName"
        mViewBinding.tvRightNickname.text = rightNickname
        mViewBinding.tvRightName.text = "ID:$rightName"
        if (leftAvatar != null) {
            mViewBinding.ivLeftAvatar.loadCircleImage(leftAvatar)
        }
        if (rightAvatar != null) {
            mViewBinding.ivRightAvatar.loadCircleImage(rightAvatar)
        }
    }

    private fun startAnimation(finishCallback: () -> Unit) {
        // All three start in the same frame. The PK and lightning images run on their own and
        // don't feed the finish callback, which waits only on the 3000 ms info-panel set.
        startPKViewAnimation()
        startLightningViewAnimation()
        startUserInfoAnimation(finishCallback)
    }

    /**
     * 检测动画状态
     */
    private fun checkPKViewAnimationStatus() {
        // hasEnded is false both while running and before the first start, so cancel may reach a
        // set that never ran; the set is replaced afterwards either way.
        mAnimatorImagePK?.run {
            if (!hasEnded()) {
                cancel()
            }
        }
    }

    /**
     * 开始播放PK动画效果
     *
     */
    private fun startPKViewAnimation() {
        checkPKViewAnimationStatus()
        // false lets each child keep the interpolator from its own resource instead of sharing one
        // set by the AnimationSet.
        mAnimatorImagePK = AnimationSet(false)
        mAnimatorImagePK?.run {
            addAnimation(AnimationUtils.loadAnimation(context, R.anim.pk_big_to_small1))
            addAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.pk_normal_to_big
                ).apply {
                    // Starts the second animation 1000 ms after the set begins, so the two steps
                    // are staggered rather than simultaneous.
                    startOffset = 1000
                })
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    mViewBinding.ivPk.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // Left invisible rather than gone, so the image keeps its place in the layout.
                    mViewBinding.ivPk.visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })
        }
        //开始播放动画
        mViewBinding.ivPk.startAnimation(mAnimatorImagePK)
    }

    /**
     * 检测状态
     */
    private fun checkLightningViewAnimationStatus() {
        mAnimatorImageLightning?.run {
            if (!hasEnded()) {
                cancel()
            }
        }
    }

    /**
     * 开始播放闪电动画效果
     *
     */
    private fun startLightningViewAnimation() {
        // Mirrors the PK image sequence with a different first step, also staggered by 1000 ms.
        checkLightningViewAnimationStatus()
        mAnimatorImageLightning = AnimationSet(false)
        mAnimatorImageLightning?.run {
            addAnimation(AnimationUtils.loadAnimation(context, R.anim.pk_small_to_big1))
            addAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.pk_normal_to_big
                ).apply {
                    startOffset = 1000
                })

            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    mViewBinding.ivLightning.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {
                    mViewBinding.ivLightning.visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })

        }
        //开始播放动画
        mViewBinding.ivLightning.startAnimation(mAnimatorImageLightning)
    }

    private fun checkAnimatorUserStatus() {
        mAnimatorAnchor?.run {
            // Cancelling a running set makes the old listener take its finish path. A replay
            // mid-run therefore hides the view and calls the previous callback and the finish
            // listeners before the new set starts.
            if (isRunning) {
                cancel()
            }
        }
    }

    /**
     * 左右主播信息动画
     */
    private fun startUserInfoAnimation(finishCallback: () -> Unit) {
        checkAnimatorUserStatus()
        // Four keyframes are spread evenly over the 3000 ms linear duration: the left panel slides
        // from -600 px to 0 in the first 1000 ms, holds for 1000 ms, then slides back out in the
        // last 1000 ms.
        val leftAnimator = ObjectAnimator.ofFloat(
            mViewBinding.clLeft,
            "translationX",
            -600f,
            0f,
            0f,
            -600f
        )
        val commonLeftAnimator = applyCommonAnimatorPriority(leftAnimator)

        // Same timing as the left panel, entering and leaving from +600 px on the right.
        val rightAnimator = ObjectAnimator.ofFloat(
            mViewBinding.clRight,
            "translationX",
            600f,
            0f,
            0f,
            600f
        )
        val commonRightAnimator = applyCommonAnimatorPriority(rightAnimator)
        mAnimatorAnchor = AnimatorSet()
        mAnimatorAnchor?.run {
            playTogether(commonLeftAnimator, commonRightAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Makes the whole view visible again, undoing the GONE set by the previous
                    // finish.
                    visibility = View.VISIBLE
                }

                // Per-listener flag. AnimatorSet.cancel() calls onAnimationCancel and then
                // onAnimationEnd, and this flag keeps the finish path to a single run per play.
                private var mFinished = false

                override fun onAnimationEnd(animation: Animator) {
                    //动画结束回调
                    if (mFinished) return
                    mFinished = true
                    animationEndCallback(finishCallback)

                }

                override fun onAnimationCancel(animation: Animator) {
                    if (mFinished) return
                    mFinished = true
                    animationEndCallback(finishCallback)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    private fun animationEndCallback(finishCallback: () -> Unit) {
        // Hides the whole view before notifying, so callbacks see it already gone.
        visibility = GONE
        finishCallback()
        mAnimationFinishListenerList.forEach {
            it()
        }
    }

    /**
     * Sets 3000 ms and a linear interpolator on the given animator in place and returns the same
     * instance.
     */
    private fun applyCommonAnimatorPriority(animator: Animator): Animator {
        animator.run {
            duration = 3000
            interpolator = LinearInterpolator()
        }
        return animator
    }

    fun isAnimationRunning():Boolean{
        // False before the first play, and false again once the info-panel set ends or is
        // cancelled.
        return mAnimatorAnchor?.isRunning?:false
    }

    fun setOnAnimationFinishListener(listener: () -> Unit) {
        mAnimationFinishListenerList.add(listener)
    }

    fun removeAllAnimationFinishListener() {
        mAnimationFinishListenerList.clear()
    }

    /**
     * Cancelling the info-panel set here still runs the finish path, so callbacks and finish
     * listeners fire when the view leaves the window mid-animation.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        checkAnimatorUserStatus()
        checkPKViewAnimationStatus()
        checkLightningViewAnimationStatus()
    }
}
