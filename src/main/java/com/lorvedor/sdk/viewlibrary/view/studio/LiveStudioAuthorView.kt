/*
 * Shows a live-stream anchor's header (avatar, VIP mark, follow or guard icon, duration and watch
 * text, push and heartbeat status) and runs a timed like ("praise") animation on top of it. The
 * setters write straight into the inflated binding, and the follow-icon and avatar clicks forward
 * to whichever callbacks were registered. A praise round runs startPraise, then a 10 s window
 * timed by the rotation animator with a CountDown-driven bar. The round ends in full() if the
 * window runs out, or, if stopPraise() comes first, in a draining bar, faild() and end(). The
 * flags isStart, isStopIng, isFull and isCancelByMe are shared by every listener to choose a
 * branch; end() or cancel() resets them for the next round.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioAuthorBinding
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.brivatix.common.lifecycle.ImpLifeCycleObserver
import com.brivatix.common.lifecycle.LifecycleObserverAdapter
import com.brivatix.common.util.CountDown
import com.brivatix.common.util.Logger
import com.brivatix.common.util.TextUtilsEv

class LiveStudioAuthorView : ConstraintLayout, ImpLifeCycleObserver {
    /**
     * Inflated and attached to this layout while the object is built, before the init block and
     * the constructor body, so everything after it can reach the views.
     */
    private val mViewBinding: ViewLiveStudioAuthorBinding = ViewLiveStudioAuthorBinding.inflate(LayoutInflater.from(context), this, true)
    private var followGuardianOnClickListener: FollowGuardianOnClickListener? = null
    private var mILiveStudioUserInfo: ILiveStudioUserInfoClickListener? = null
    /**
     * Stored only so the avatar click can pass it to onShowUserInfo; null until setAnchorInfo
     * runs.
     */
    private var mAnchorName: String? = null

    /**
     * Rounds to the nearest pixel for positive dp: 8 dp at density 3 is 24 + 0.5, truncated to 24.
     * Each call rounds on its own, so a sum of converted values can differ from converting the
     * sum.
     */
    private fun dp2Px(dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * Read by the ivFollow click to choose follow or guardian. Assigning it directly does not
     * change the icon; only isFollow(Boolean) does both.
     */
    var isFollow = false
    /**
     * Stores the flag and swaps ivFollow's image: guard icon when true, attention icon when false.
     * The icon takes this layout's own current visibility instead of being forced visible.
     */
    fun isFollow(isFollow: Boolean) {
        if (isFollow) {
            this.isFollow = isFollow
            mViewBinding.ivFollow.visibility = visibility
            mViewBinding.ivFollow.setImageResource(R.mipmap.live_icon_guard)
        } else {
            this.isFollow = isFollow
            mViewBinding.ivFollow.visibility = visibility
            mViewBinding.ivFollow.setImageResource(R.mipmap.ic_attention)
        }
    }
    /**
     * This and the two heartbeat methods below pass their arguments unchanged to
     * anchorLiveStatusView, which isAnchor() shows or hides.
     */
    fun isPushing(isPushing: Boolean) {
        mViewBinding.anchorLiveStatusView.isPushing(isPushing)
    }

    fun updateLiveHeartbeats(isSuccess: Boolean, interval: Long) {
        mViewBinding.anchorLiveStatusView.updateLiveHeartbeats(isSuccess, interval)
    }

    fun updateRTCHeartbeats(isSuccess: Boolean, interval: Long) {
        mViewBinding.anchorLiveStatusView.updateRTCHeartbeats(isSuccess, interval)
    }

    /**
     * Writes to playerDurationTv, the same view that setIsRecording decorates with a red dot.
     */
    fun setTitleStr(msg: String) {
        mViewBinding.playerDurationTv.text = msg
    }

    fun setInfoStr(msg: String) {
        mViewBinding.playerWatchInfoCountTv.text = msg
    }

    fun setIsVip(isVip: Boolean) {
        mViewBinding.playerUserLogoIv.setIsVip(isVip)
    }


    /**
     * The name is only stored for the avatar click; the avatar string goes to playerUserLogoIv,
     * and both values are logged.
     */
    fun setAnchorInfo(name: String?, avatar: String?) {
        Logger.i("setAnchorInfo", "setAnchorInfo($name, $avatar)")
        mAnchorName = name
        mViewBinding.playerUserLogoIv.setPhoto(avatar)
    }

    /**
     * The constructor body runs after every property initializer and the init block, so the
     * binding and the praise offsets are ready before the click listeners exist.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Branches on isFollow at click time: when not following it calls followOnclick, when
        // following guardianOnclick. Nothing happens if no listener was set.
        mViewBinding.ivFollow.setOnClickListener {
            if (!isFollow) {
                followGuardianOnClickListener?.followOnclick()
            } else {
                followGuardianOnClickListener?.guardianOnclick()
            }
        }
        // Always passes false as the second argument, with whatever name setAnchorInfo last
        // stored, possibly null.
        mViewBinding.playerUserLogoIv.setOnClickListener {
            mILiveStudioUserInfo?.onShowUserInfo(mAnchorName, false)
        }
    }

    fun setFollowGuardianOnClickListener(followGuardianOnClickListener: FollowGuardianOnClickListener?) {
        this.followGuardianOnClickListener = followGuardianOnClickListener
    }

    fun setLiveStudioUserInfoClickListener(listener: ILiveStudioUserInfoClickListener) {
        this.mILiveStudioUserInfo = listener
    }

    /**
     * Recording state also drives the follow icon through isFollow(). A true value adds the red
     * dot to the left of playerDurationTv; false leaves any dot already there.
     */
    fun setIsRecording(mIsRecording: Boolean) {
        isFollow(mIsRecording)
        if (mIsRecording) {
            TextUtilsEv.setTextLeftDrawable(
                context,
                mViewBinding.playerDurationTv,
                R.drawable.live_point_red_shape
            )
        }
    }

    fun isAnchor(isAnchor: Boolean) {
        mViewBinding.anchorLiveStatusView.visibility = if (isAnchor) VISIBLE else GONE
    }

    fun setBgProgress(progress: Int) {
        mViewBinding.playerAnchorLogoRl.setProgress(progress)
    }

    /**
     * 重置数据
     */
    fun reset() {
        // Only VIP and follow state are reset; praise animations, counters and texts stay as they
        // are, and cancel() handles the animation side.
        mViewBinding.playerUserLogoIv.setIsVip(false)
        isFollow(false)
    }

    /**
     * Built once in full() and restarted on later rounds, so its listeners are attached only on
     * the first build.
     */
    var fullAnimatorSet: AnimatorSet? = null
    //第一个上升图片向左移动的dp
    var leftShiftDp = 0

    //第二个上升图片向右移动的dp
    var rightShiftDp = 0

    //第一个上升的点赞放大多少倍
    var leftScale = 0f

    //第二个上升的点赞放大多少倍
    var rightScale = 0f

    //点赞图片控件大小（注意，必须是正方形）
    var headWd = 0f

    //点赞动画执行时间
    var doTime: Long = 0

    /**
     * Pixel end points for the icon translations in startPraise. They are computed once in the
     * init block, so changing the dp fields afterwards does not move them.
     */
    var dzHdXLeftOffsetX = 0f
    var dzHdXLeftOffsetY = 0f
    var dzHdXRtOffsetX = 0f
    var dzHdXRtOffsetY = 0f
    /**
     * Set by startPraise and cleared only when end()'s shrink finishes or by cancel(); while true,
     * startPraise returns early and count() counts.
     */
    private var isStart = false

    /**
     * Kotlin runs this block in declaration order, after mViewBinding and the fields above it.
     * dp2Px works here because the ConstraintLayout super constructor has already supplied
     * context.
     */
    init {
        leftShiftDp = 5 //第一个上升图片向左移动的dp
        rightShiftDp = 5 //第二个上升图片向右移动的dp
        leftScale = 2.0f //第一个上升的点赞放大多少倍
        rightScale = 3.0f //第二个上升的点赞放大多少倍
        headWd = 30.0f //点赞图片控件大小（注意，必须是正方形）
        doTime = 800 //点赞动画执行时间
        // leftShiftDp / 2 is Int division and gives 2, so 15 - 5 - 2 = 8 dp, which is 24 px at
        // density 3.
        dzHdXLeftOffsetX = dp2Px((headWd / 2 - leftShiftDp - leftShiftDp / 2).toFloat()).toFloat()
        // 15 - 5 * 2.0 / 2 + 5 / 2, where 5 / 2 is Int division giving 2: 15 - 5 + 2 = 12 dp, or
        // 36 px at density 3. The value is positive, so the left icon's translationY ends below
        // its start.
        dzHdXLeftOffsetY = dp2Px(headWd / 2 - leftShiftDp * leftScale / 2 + leftShiftDp / 2).toFloat()
        // Each term is rounded separately: at density 3, -45 + 3 = -42 px, shifting the right icon
        // left.
        dzHdXRtOffsetX = (-dp2Px(headWd / 2) + dp2Px(1f)).toFloat()
        // 30 - 5 = 25 dp, or 75 px at density 3.
        dzHdXRtOffsetY = dp2Px(headWd - rightShiftDp).toFloat()
    }



    /**
     * 点赞开始
     */
    fun startPraise() {
        // A call while a round is still running, including end()'s closing shrink, does nothing.
        if (isStart) {
            return
        }
        isStart = true
        // Resets the tap count and the bar and restores the starting visibility: only the two
        // rising icons show, while the background, thumb, bar and result image wait for their
        // listeners.
        currentNum = 0
        mViewBinding.dzHdPr.progress = 0
        mViewBinding.xxdzImg.visibility = GONE
        mViewBinding.dzHdXTt.visibility = GONE
        mViewBinding.dzHdPr.visibility = GONE
        mViewBinding.dzHdXLeft.visibility = VISIBLE
        mViewBinding.dzHdXRt.visibility = VISIBLE
        mViewBinding.dzBgLayout.visibility = GONE
        // Must be false before the set starts again, or the end listeners below would skip
        // startProgress, full() and clear().
        isCancelByMe = false
        // Later rounds restart the cached set; the listeners added on the first build stay
        // attached, so none are added twice.
        if (animatorSet != null) {
            animatorSet!!.start()
            return
        }
        animatorSet = AnimatorSet()
        val animator = translationX(mViewBinding.dzHdXLeft, 0f, dzHdXLeftOffsetX, doTime, 0)
        mViewBinding.dzBgLayout.pivotX = 0f
        // The background grows from its left edge (pivotX 0), scaleX 0 to 1 over 400 ms starting
        // at doTime, so it is full width at 1200 ms.
        val bgScaleAnimator = scaleAni(mViewBinding.dzBgLayout, "scaleX", 0f, 1.0f, 400, doTime)
        // Arguments are (view, time, delay, value): 65 ms swings starting at doTime. With
        // repeatCount 10000 / 65 = 153 there are 154 passes, about 10010 ms, ending near 10810 ms;
        // that end, not the CountDown, calls full().
        val rotationAnimator = rotation(mViewBinding.dzHdXTt, 65, doTime, 20f)
        // Everything starts together: translations and scales run over doTime, and the 1 ms alpha
        // pairs make each icon appear at 0 and vanish at doTime.
        animatorSet!!.play(animator)
            .with(translationY(mViewBinding.dzHdXLeft, 0f, dzHdXLeftOffsetY, doTime, 0))
            .with(scaleAni(mViewBinding.dzHdXLeft, "scaleX", 1.0f, leftScale, doTime, 0))
            .with(scaleAni(mViewBinding.dzHdXLeft, "scaleY", 1.0f, leftScale, doTime, 0))
            .with(alphaAni(mViewBinding.dzHdXLeft, 0f, 1.0f, 1, 0))
            .with(alphaAni(mViewBinding.dzHdXLeft, 1.0f, 0f, 1, doTime))
            .with(translationX(mViewBinding.dzHdXRt, 0f, dzHdXRtOffsetX, doTime, 0))
            .with(translationY(mViewBinding.dzHdXRt, 0f, dzHdXRtOffsetY, doTime, 0))
            .with(scaleAni(mViewBinding.dzHdXRt, "scaleX", 1.0f, rightScale, doTime, 0))
            .with(scaleAni(mViewBinding.dzHdXRt, "scaleY", 1.0f, rightScale, doTime, 0))
            .with(alphaAni(mViewBinding.dzHdXRt, 0f, 1.0f, 1, 0))
            .with(alphaAni(mViewBinding.dzHdXRt, 1.0f, 0f, 1, doTime))
            .with(bgScaleAnimator)
            .with(rotationAnimator)
        animatorSet!!.start()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Shown once the left icon lands at 800 ms. The background stays at scaleX 0 until
                // bgScaleAnimator starts.
                mViewBinding.dzBgLayout.visibility = VISIBLE
            }
        })
        // At 1200 ms the bar, the three small icons and the swinging thumb start. Cancelling a set
        // still delivers onAnimationEnd, so stopPraise and cancel set isCancelByMe first to skip
        // this.
        bgScaleAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (!isCancelByMe) {
                    startProgress()
                    ctAnim()
                    mViewBinding.dzHdXTt.visibility = VISIBLE
                }
            }
        })
        // Reaching the rotation's end means the window passed without stopPraise, so the round
        // counts as full.
        rotationAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (!isCancelByMe) {
                    full()
                }
            }
        })
        // The set ends only after its last child, the rotation, so this clear() comes after full()
        // has started.
        animatorSet!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (!isCancelByMe) {
                    clear()
                }
            }
        })
    }

    /**
     * 点赞计数
     */
    fun count() {
        // Taps count only while a round is active; startPraise resets the number and full()
        // reports it through onSuccess.
        if (isStart) {
            currentNum++
        }
    }

    /**
     * Set true by stopProgress, cancel and destroy before they cancel animators, so the end
     * callbacks fired by cancelling skip their next step; startPraise sets it false again.
     */
    private var isCancelByMe = false

    /**
     * 设置点赞监听
     */
    fun setLiveStudioAuthorListener(praiseListener: LiveStudioAuthorListener?) {
        this.praiseListener = praiseListener
    }

    /**
     * 清理动画
     */
    fun clear() {
        // View.clearAnimation affects only view (tween) animations on each view; the property
        // animators here are stopped by cancel() or destroy().
        mViewBinding.dzHdXLeft.clearAnimation()
        mViewBinding.dzHdXCt1.clearAnimation()
        mViewBinding.dzHdXCt2.clearAnimation()
        mViewBinding.dzHdXCt3.clearAnimation()
        mViewBinding.dzHdXRt.clearAnimation()
        mViewBinding.dzBgLayout.clearAnimation()
        mViewBinding.xxdzImg.clearAnimation()
        mViewBinding.bomber1.clearAnimation()
        mViewBinding.bomber2.clearAnimation()
        mViewBinding.bomber3.clearAnimation()
    }

    /**
     * 销毁
     */
    fun destroy() {
        // Same cancelling as cancel(), but without resetting visibility or flags. It also clears
        // dzHdXTt, which clear() leaves out, and drops praiseListener so no later onSuccess is
        // delivered.
        isCancelByMe = true
        animatorSet?.cancel()
        fullAnimatorSet?.cancel()
        ctAnimatorSet?.cancel()
        countDown.cancel()
        mViewBinding.dzHdXTt.clearAnimation()
        clear()
        praiseListener = null
    }

    /**
     * Praise window in seconds; startProgress multiplies it by 1000 for both the bar's max and the
     * countdown.
     */
    private val proTime: Long = 10

    /**
     * 监听activity生命周期 用于销毁动画
     */
    fun init(owner: LifecycleOwner?) {
        // Does nothing when owner is null. Of the lifecycle callbacks below, only onDestroy does
        // work, calling destroy().
        owner?.lifecycle?.addObserver(LifecycleObserverAdapter(owner,this))
    }

    /**
     * 停止点赞
     */
    fun stopPraise() {
        // Acts once per active round and only before full(); a stop after the rotation ended, or a
        // second stop, is ignored.
        if (isStart && !isFull && !isStopIng) {
            stopProgress()
        }
    }

    /**
     * 取消动画
     */
    fun cancel() {
        Logger.d("LiveTopAreaView", "cancel")
        // The flag is set first so the end callbacks that these cancels trigger do nothing.
        isCancelByMe = true
        clear()
        animatorSet?.cancel()
        ctAnimatorSet?.cancel()
        countDown.cancel()
        fullAnimatorSet?.cancel()
        // Listeners are removed before cancelling so the fail hold's end listener does not run
        // end() and start a new shrink.
        failAnimator?.removeAllListeners()
        failAnimator?.cancel()
        mViewBinding.dzBgLayout.visibility = GONE
        mViewBinding.dzHdPr.visibility = GONE
        mViewBinding.dzHdXTt.visibility = GONE
        mViewBinding.bomber1.visibility = GONE
        mViewBinding.bomber2.visibility = GONE
        mViewBinding.bomber3.visibility = GONE
        mViewBinding.xxdzImg.visibility = GONE
        mViewBinding.dzHdXCt1.visibility = GONE
        mViewBinding.dzHdXCt2.visibility = GONE
        mViewBinding.dzHdXCt3.visibility = GONE
        // Resetting the flags here lets the next startPraise run at once, without waiting for
        // end().
        isStart = false
        isStopIng = false
        isFull = false
    }

    //是否已经停止
    var isStopIng = false

    //是否已经满了
    private var isFull = false

    /**
     * Kept so that cancel() can detach and stop the 1000 ms failure hold.
     */
    private var failAnimator: ObjectAnimator? = null

    /**
     * 当前点赞个数
     */
    private var currentNum = 0

    /**
     * 点赞满了
     */
    private fun full() {
        // Set first so that a stopPraise arriving during the celebration cannot start the failure
        // path.
        isFull = true
        mViewBinding.dzHdPr.visibility = GONE
        // Uses the success image in the same view that faild() fills with the failure image, and
        // shows the three burst images.
        mViewBinding.xxdzImg.setImageResource(R.mipmap.dz_hd_dzbyt)
        mViewBinding.xxdzImg.visibility = VISIBLE
        mViewBinding.bomber1.visibility = VISIBLE
        mViewBinding.bomber2.visibility = VISIBLE
        mViewBinding.bomber3.visibility = VISIBLE

        //完成
        praiseListener?.onSuccess(currentNum)

        //动画:大拇指伸缩，爆炸
        if (fullAnimatorSet != null) {
            fullAnimatorSet!!.start()
            return
        }
        fullAnimatorSet = AnimatorSet()
        // Eight linear segments over 3000 ms, 375 ms each, so the thumb pulses between 1x and 2x
        // four times and ends at 1x.
        val scaleX = ObjectAnimator.ofFloat(mViewBinding.dzHdXTt, "scaleX", 1f, 2f, 1f, 2f, 1f, 2f, 1f, 2f, 1f)
        scaleX.interpolator = LinearInterpolator()
        scaleX.startDelay = 0
        scaleX.duration = 3000
        val scaleY = ObjectAnimator.ofFloat(mViewBinding.dzHdXTt, "scaleY", 1f, 2f, 1f, 2f, 1f, 2f, 1f, 2f, 1f)
        scaleY.interpolator = LinearInterpolator()
        scaleY.startDelay = 0
        scaleY.duration = 3000
        // The bursts start at 2666 ms and last 300 ms, ending at 2966 ms, just before the 3000 ms
        // pulse ends.
        fullAnimatorSet!!.play(scaleX).with(scaleY)
            .with(translationX(mViewBinding.bomber1, 0f, -dp2Px(15f).toFloat(), 300, 2666)).with(
                translationY(
                    mViewBinding.bomber1,
                    0f,
                    -dp2Px(30f).toFloat(),
                    300,
                    2666
                )
            ).with(translationX(mViewBinding.bomber2, 0f, dp2Px(2f).toFloat(), 300, 2666)).with(
                translationY(
                    mViewBinding.bomber2,
                    0f,
                    -dp2Px(22f).toFloat(),
                    300,
                    2666
                )
            ).with(translationX(mViewBinding.bomber3, 0f, dp2Px(15f).toFloat(), 300, 2666)).with(
                translationY(
                    mViewBinding.bomber3, 0f, -dp2Px(30f).toFloat(), 300, 2666
                )
            )
        fullAnimatorSet!!.start()
        // The end of the pulse starts the closing shrink, unless cancel or destroy has set
        // isCancelByMe.
        scaleX.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mViewBinding.dzHdXTt.clearAnimation()
                if (!isCancelByMe) {
                    end()
                }
            }
        })

        //爆炸结束
        fullAnimatorSet!!.addListener(object : AnimatorListenerAdapter() {
            // Not gated by isCancelByMe, so a cancelled set also hides the bursts.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                mViewBinding.bomber1.visibility = GONE
                mViewBinding.bomber2.visibility = GONE
                mViewBinding.bomber3.visibility = GONE
            }
        })
    }

    /**
     * 点赞结束
     */
    private fun end() {
        // Closing step shared by success and failure: it hides the overlays, then shrinks the
        // background.
        mViewBinding.dzHdPr.visibility = GONE
        mViewBinding.dzHdXTt.visibility = GONE
        mViewBinding.bomber1.visibility = GONE
        mViewBinding.bomber2.visibility = GONE
        mViewBinding.bomber3.visibility = GONE
        // scaleX goes from 1 to 0 over 400 ms around the pivotX 0 set in startPraise, so the
        // background collapses toward its left edge.
        val scaleAnimator = scaleAni(mViewBinding.dzBgLayout, "scaleX", 1f, 0f, 400, 0)
        scaleAnimator.start()
        // Not gated by isCancelByMe. Only when this finishes do the flags reset; until then
        // isStart stays true and startPraise returns early.
        scaleAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isStart = false
                isStopIng = false
                isFull = false
                clear()
            }
        })
        // A 100 ms timer that hides the result image early in the 400 ms shrink.
        val va = ValueAnimator.ofFloat(0f, 1f)
        va.duration = 100
        va.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                mViewBinding.xxdzImg.visibility = GONE
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        va.start()
    }

    /**
     * 点赞失败
     */
    private fun faild() {
        mViewBinding.dzHdPr.visibility = GONE
        mViewBinding.xxdzImg.setImageResource(R.mipmap.dz_hd_xxdz)
        mViewBinding.xxdzImg.visibility = VISIBLE
        mViewBinding.dzHdXTt.visibility = GONE
        // scaleX from 1 to 1 changes nothing; it only holds the failure image for 1000 ms before
        // end().
        val scaleAnimator = scaleAni(mViewBinding.xxdzImg, "scaleX", 1f, 1f, 1000, 0)
        failAnimator = scaleAnimator
        scaleAnimator.start()
        scaleAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                end()
            }
        })
    }

    /**
     * One CountDown shared by the fill in startProgress and the drain in stopProgress. Each
     * cancels it before reuse, and cancel and destroy stop it.
     */
    var countDown = CountDown()

    /**
     * 开始倒计时
     */
    private fun startProgress() {
        countDown.cancel()
        mViewBinding.dzHdPr.max = (proTime * 1000).toInt()
        mViewBinding.dzHdPr.visibility = VISIBLE
        countDown.start(proTime * 1000, 1, object : CountDown.TimeListenerMs {
            override fun callback(ms: Long) {
                // Fills the bar as 10000 minus each reported ms; this literal equals the max above
                // only while proTime is 10.
                mViewBinding.dzHdPr.progress = (10000 - ms).toInt()
            }

            // Empty: the end of the window is signalled by the rotation animator, not here.
            override fun onFinish() {}
            override fun callback(hours: Long, minutes: Long, seconds: Long) {}
        })
    }

    /**
     * 点赞动画
     */
    var ctAnimatorSet: AnimatorSet? = null
    /**
     * Three small icons rise (Ct3 also drifts 3 dp right) and grow to 1.5x. They fade in to 0.8
     * over 100 ms and fade out from 400 to 500 ms, one 500 ms burst per call, with the set cached
     * like the others.
     */
    private fun ctAnim() {
        mViewBinding.dzHdXCt1.visibility = VISIBLE
        mViewBinding.dzHdXCt2.visibility = VISIBLE
        mViewBinding.dzHdXCt3.visibility = VISIBLE
        if (ctAnimatorSet != null) {
            ctAnimatorSet!!.start()
            return
        }
        ctAnimatorSet = AnimatorSet()
        ctAnimatorSet!!.play(translationY(mViewBinding.dzHdXCt1, 0f, -dp2Px(15f).toFloat(), 500, 0))
            .with(alphaAni(mViewBinding.dzHdXCt1, 0f, 0.8f, 100, 0))
            .with(alphaAni(mViewBinding.dzHdXCt1, 0.8f, 0f, 100, 400))
            .with(scaleAni(mViewBinding.dzHdXCt1, "scaleX", 1f, 1.5f, 500, 0))
            .with(scaleAni(mViewBinding.dzHdXCt1, "scaleY", 1f, 1.5f, 500, 0))
            .with(translationY(mViewBinding.dzHdXCt2, 0f, -dp2Px(15f).toFloat(), 500, 0))
            .with(alphaAni(mViewBinding.dzHdXCt2, 0f, 0.8f, 100, 0))
            .with(alphaAni(mViewBinding.dzHdXCt2, 0.8f, 0f, 100, 400))
            .with(scaleAni(mViewBinding.dzHdXCt2, "scaleX", 1f, 1.5f, 500, 0))
            .with(scaleAni(mViewBinding.dzHdXCt2, "scaleY", 1f, 1.5f, 500, 0))
            .with(translationY(mViewBinding.dzHdXCt3, 0f, -dp2Px(13f).toFloat(), 500, 0))
            .with(translationX(mViewBinding.dzHdXCt3, 0f, dp2Px(3f).toFloat(), 500, 0))
            .with(alphaAni(mViewBinding.dzHdXCt3, 0f, 0.8f, 100, 0))
            .with(alphaAni(mViewBinding.dzHdXCt3, 0.8f, 0f, 100, 400))
            .with(scaleAni(mViewBinding.dzHdXCt3, "scaleX", 1f, 1.5f, 500, 0))
            .with(scaleAni(mViewBinding.dzHdXCt3, "scaleY", 1f, 1.5f, 500, 0))
        ctAnimatorSet!!.start()
    }

    /**
     * isCancelByMe is set before animatorSet is cancelled, so its end callbacks skip
     * startProgress, full() and clear(). animatorSet is non-null because stopPraise needs isStart,
     * and startPraise builds the set in the same call that sets it.
     */
    private fun stopProgress() {
        countDown.cancel()
        isStopIng = true
        isCancelByMe = true
        animatorSet!!.cancel()
        // Counts down from the bar's current value and writes each reported ms straight into
        // progress, so the bar drains from where it stopped; onFinish runs the failure display.
        countDown.start(mViewBinding.dzHdPr.progress.toLong(), 1, object : CountDown.TimeListenerMs {
            override fun callback(ms: Long) {
                mViewBinding.dzHdPr.progress = ms.toInt()
            }

            override fun onFinish() {
                faild()
            }

            override fun callback(hours: Long, minutes: Long, seconds: Long) {}
        })
    }

    var animatorSet: AnimatorSet? = null

    /**
     * A linear float animator on any named property; faild() also uses it as a plain timer by
     * passing equal from and to values.
     */
    private fun scaleAni(
        view: View?,
        propertyName: String?,
        from: Float,
        to: Float,
        time: Long,
        delay: Long
    ): ObjectAnimator {
        val scaleX = ObjectAnimator.ofFloat(view, propertyName, from, to)
        scaleX.interpolator = LinearInterpolator()
        scaleX.startDelay = delay
        scaleX.duration = time
        return scaleX
    }

    /**
     * The only helper with AccelerateInterpolator, so horizontal moves speed up while vertical
     * ones stay linear.
     */
    private fun translationX(
        view: View?,
        from: Float,
        to: Float,
        time: Long,
        delayTime: Long
    ): ObjectAnimator {
        val translationX = ObjectAnimator.ofFloat(view, "translationX", from, to)
        translationX.interpolator = AccelerateInterpolator()
        translationX.startDelay = delayTime
        translationX.duration = time
        return translationX
    }

    private fun translationY(
        view: View?,
        from: Float,
        to: Float,
        time: Long,
        delayTime: Long
    ): ObjectAnimator {
        val translationY = ObjectAnimator.ofFloat(view, "translationY", from, to)
        translationY.interpolator = LinearInterpolator()
        translationY.startDelay = delayTime
        translationY.duration = time
        return translationY
    }

    private fun alphaAni(
        view: View?,
        from: Float,
        to: Float,
        time: Long,
        delayTime: Long
    ): ObjectAnimator {
        val alpha = ObjectAnimator.ofFloat(view, "alpha", from, to)
        alpha.interpolator = LinearInterpolator()
        alpha.startDelay = delayTime
        alpha.duration = time
        return alpha
    }

    private fun rotation(
        view: View?,
        time: Long,
        delayTime: Long,
        values: Float
    ): ObjectAnimator {
        // With a single value, ObjectAnimator reads the start from the view's current rotation;
        // REVERSE repeats swing the view back and forth.
        val rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", values)
        rotationAnimator.interpolator = BounceInterpolator()
        rotationAnimator.startDelay = delayTime
        rotationAnimator.repeatMode = ValueAnimator.REVERSE
        // Int division: time must be non-zero, and any time above 10000 gives 0 repeats.
        rotationAnimator.repeatCount = (10000 / time).toInt()
        rotationAnimator.duration = time
        return rotationAnimator
    }

// ....................................生命周期

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onResume(mLifecycleOwner: LifecycleOwner) {

    }

    override fun onPause(mLifecycleOwner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    /**
     * Tears down the praise animations and drops praiseListener when the owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        destroy()
    }

    /**
     * Called only from full(), with currentNum; destroy() sets it to null.
     */
    private var praiseListener: LiveStudioAuthorListener? = null

    /**
     * 点赞回调
     */
    interface LiveStudioAuthorListener {
        /**
         * 成功回调
         * @param num 发送了几个点赞
         */
        fun onSuccess(num: Int)
    }

    interface FollowGuardianOnClickListener {
        fun guardianOnclick()
        fun followOnclick()
    }


}
