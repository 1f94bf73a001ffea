/*
 * Shows queued gift notifications one at a time in a sliding banner with a counting-up number.
 * addAnimation looks up the gift record on an IO thread and queues it. It then calls
 * startAnimation on the main thread, which takes the next entry only while isPlaying is false.
 * Each entry runs a chain of lazily built, reused animators: slide in, scale pulses that step the
 * number, a rolling phase for counts above 10, a 500 ms hold, then slide out. The default
 * onAnimationListener sets isPlaying, and at the end of each chain or on any cancel it pulls the
 * next entry, so the queue drains itself.
 */
package com.brivatix.resources.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.bumptech.glide.Glide
import com.brivatix.resources.R
import com.brivatix.resources.databinding.AnimationModuleViewSlideInOutBinding
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingQueue

class SlideInOutView2 : RelativeLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val mViewBinding: AnimationModuleViewSlideInOutBinding

    /**
     * Bounded to 300 entries; add throws IllegalStateException when full, which reaches
     * addAnimation's onError. It is filled on the IO thread and drained on the main thread.
     */
    private var linkedBlockingQueue = LinkedBlockingQueue<GiftEntity>(300)

    @Volatile
    private var totalNumber: Int = 1

    @Volatile
    private var changeBigNumber: Int = 0

    @Volatile
    private var repeatCount: Int = 1

    private var inAnimator: ValueAnimator? = null
    private var outAnimator: ValueAnimator? = null

    private var changeBigAnimator: ValueAnimator? = null
    private var rollingAnimator: ValueAnimator? = null
    private var stopAnimator: ValueAnimator? = null

    /**
     * Guards startAnimation so only one entry plays at a time; only the default
     * onAnimationListener sets and clears it.
     */
    private var isPlaying: Boolean = false

    /**
     * Read from numberRollingView's height for each entry, but only the value present when
     * rollingAnimator is first built fixes its range.
     */
    private var mMaxMoveHeight = 0
    /**
     * Replacing or nulling this listener also removes the code that sets isPlaying and pulls the
     * next queued entry.
     */
    var onAnimationListener: OnAnimationListener? = null

    init {
        mViewBinding = AnimationModuleViewSlideInOutBinding.inflate(LayoutInflater.from(context), this, true)
        onAnimationListener = object : OnAnimationListener {
            override fun onStartInAnimation() {
                isPlaying = true
            }

            // Called when an entry's chain finishes or any step is cancelled; clearing isPlaying
            // first lets startAnimation take the next entry.
            override fun onEndOutAnimation() {
                isPlaying = false
                startAnimation()
            }
        }
    }


    /**
     * Looks up the gift by giftId off the main thread; an unknown id queues nothing. Both
     * completion and error call startAnimation on the main thread, so an idle view starts playing,
     * while a busy one leaves the entry for onEndOutAnimation.
     */
    @SuppressLint("CheckResult")
    fun addAnimation(ls: Boolean, avatar: String?, nickname: String?, giftId: Int, count: Int) {
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .doOnNext {
                val dbResourcesGiftEntity = DBResourcesGiftRepository.selectDBResourcesGiftEntityByGiftId(giftId)
                dbResourcesGiftEntity?.let {
                    linkedBlockingQueue.add(GiftEntity(ls, avatar, nickname, count, it))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                },
                onError = {
                    it.printStackTrace()
                    startAnimation()
                },
                onComplete = {
                    startAnimation()
                }
            )
    }

    private fun startAnimation() {
        if (isPlaying) {
            return
        }
        // The emptiness check keeps take from blocking the main thread.
        if (!linkedBlockingQueue.isEmpty()) {
            val chatGiftEntity: GiftEntity = linkedBlockingQueue.take()
            startAnimation(chatGiftEntity)
        }
    }

    private fun startAnimation(chatGiftEntity: GiftEntity, duration: Long = 500) {
        // When detached it returns before playing; the entry already taken from the queue is not
        // put back and isPlaying stays false.
        if (!isAttachedToWindow) {
            return
        }
        setViewData(chatGiftEntity)
        totalNumber = chatGiftEntity.count
        mMaxMoveHeight = mViewBinding.numberRollingView.height
        // Number of extra scale pulses, also halved for the rolling repeats. Example: count 5
        // gives 4 repeats, so the pulses show 1 to 5; count 12 gives 7, 50 gives 15, 300 gives 20,
        // 600 gives 25 and 2000 gives 28.
        repeatCount = when {
            totalNumber <= 10 -> totalNumber - 1
            totalNumber < 20 -> 7
            totalNumber < 99 -> 15
            totalNumber >= 520 && totalNumber < 1314 -> 25
            totalNumber >= 1314 -> 28
            else -> 20
        }
        // Only the first call's duration takes effect, since inAnimator is built once.
        startInAnimation(duration)?.start()
    }

    /**
     * Hides the banner, resets the counters, then cancels the animators. A running animator's
     * cancel callback calls onEndOutAnimation, which may start the next queued entry; the queue is
     * not cleared here.
     */
    fun toNextRoom() {
        mViewBinding.container.visibility = View.INVISIBLE
        totalNumber = 1
        repeatCount = 1
        changeBigNumber = 0
        changeBigAnimator?.cancel()
        stopAnimator?.cancel()
        rollingAnimator?.cancel()
        inAnimator?.cancel()
        outAnimator?.cancel()
    }

    private fun setViewData(chatGiftEntity: GiftEntity) {
        if (!isAttachedToWindow) {
            return
        }
        // When ls is set, a built-in avatar and a fixed name replace the sender's avatar and
        // nickname.
        if (chatGiftEntity.ls) {
            mViewBinding.avatarIv.setImageResource(R.mipmap.ic_mystery_man)
            mViewBinding.nameTv.text = "神秘人"
        } else {
            Glide.with(mViewBinding.avatarIv).load(chatGiftEntity.avatar).into(mViewBinding.avatarIv)
            mViewBinding.nameTv.text = chatGiftEntity.nickname
        }
        Glide.with(mViewBinding.giftIv).load(chatGiftEntity.dbResourcesGiftEntity.pic).into(mViewBinding.giftIv)
        mViewBinding.tvGift.text = "送出${chatGiftEntity.dbResourcesGiftEntity.name}"
    }

    /**
     * 入场动画
     */
    private fun startInAnimation(duration: Long = 500): ValueAnimator? {
        // Built once and reused; later calls return the same animator with its first duration.
        if (null == inAnimator) {
            // Start offset; the update listener overwrites translationX with the animated value
            // while the animator runs.
            mViewBinding.container.translationX = 1080f
            val screenWidthNegative = -1080
            inAnimator = ValueAnimator().apply {
                // Slides the container's translationX from -1080 to 0.
                setIntValues(screenWidthNegative, 0)
                interpolator = FastOutSlowInInterpolator()
                setDuration(duration)
                addListener(object : AnimatorListenerAdapter() {
                    // On cancel, Android calls onAnimationCancel before onAnimationEnd. This flag
                    // stops onAnimationEnd from continuing the chain, so onEndOutAnimation fires
                    // once; the other animators use the same guard.
                    private var canceled = false

                    //开始延迟之后
                    override fun onAnimationStart(animator: Animator) {
                        canceled = false
                        // 设连击view播放状态
                        if (mViewBinding.container.visibility != View.VISIBLE) {
                            mViewBinding.container.visibility = View.VISIBLE
                        }
                        onAnimationListener?.onStartInAnimation()
                        // The number starts at 1, and addNumberAnimation's repeats step it upward.
                        mViewBinding.numberRollingView.setStartList(1)
                    }

                    //正常结束后会回调
                    override fun onAnimationEnd(animator: Animator) {
                        if (canceled) return
                        addNumberAnimation()?.start()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        canceled = true
                        onAnimationListener?.onEndOutAnimation()
                    }
                })
                addUpdateListener {
                    mViewBinding.container.translationX = (it.animatedValue as Int).toFloat()
                }
            }
        }
        return inAnimator
    }

    /**
     * 滚动动画
     */
    private fun rollingAnimation(): ValueAnimator? {
        // Sets the full count as the target on every call, before the shared animator is reused.
        mViewBinding.numberRollingView.setLastList(totalNumber)
        if (rollingAnimator == null) {
            // Moves the digits by the height captured when first built, 100 ms per pass.
            rollingAnimator = ValueAnimator.ofInt(0, -mMaxMoveHeight).apply {
                addUpdateListener {
                    mViewBinding.numberRollingView.mCurrentMoveHeight = (it.animatedValue as Int)
                    mViewBinding.numberRollingView.invalidate()
                }

                addListener(object : AnimatorListenerAdapter() {
                    private var canceled = false

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Runs before the cancel check, so the last flag is set and the view is
                        // redrawn even after a cancel.
                        mViewBinding.numberRollingView.last = true
                        mViewBinding.numberRollingView.invalidate()
                        if (canceled) return
                        stopAnimation()?.start()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        canceled = false
                        mViewBinding.numberRollingView.last = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        canceled = true
                        onAnimationListener?.onEndOutAnimation()
                    }
                })
                duration = 100
            }
        }
        // Integer halving: repeatCount 7 gives 3 repeats, that is 4 passes of 100 ms; 15 gives 7
        // repeats.
        rollingAnimator?.repeatCount = (repeatCount / 2)
        return rollingAnimator
    }

    /**
     * 连击数字变大动画
     */
    private fun addNumberAnimation(): ValueAnimator? {
        if (changeBigAnimator == null) {
            // Each pass scales the number from half to full size over 200 ms with overshoot.
            val pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1.0f)
            val pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1.0f)
            changeBigAnimator = ObjectAnimator.ofPropertyValuesHolder(mViewBinding.numberRollingView, pvhX, pvhY)
            changeBigAnimator?.addListener(object : Animator.AnimatorListener {
                private var canceled = false

                override fun onAnimationStart(animation: Animator) {
                    canceled = false
                    mViewBinding.numberRollingView.start = true
                    // Matches the 1 set by the in-animation, and each repeat adds one. After
                    // repeatCount repeats it reaches repeatCount + 1, which equals the count when
                    // the count is 10 or less.
                    changeBigNumber = 1
                }

                override fun onAnimationEnd(animation: Animator) {
                    mViewBinding.numberRollingView.start = false
                    if (canceled) return
                    // Counts up to 10 are fully shown by the pulses; larger ones go on to the
                    // rolling phase, which sets the total.
                    if (totalNumber <= 10) {
                        stopAnimation()?.start()
                    } else {
                        rollingAnimation()?.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                    onAnimationListener?.onEndOutAnimation()
                }

                override fun onAnimationRepeat(animation: Animator) {
                    changeBigNumber += 1
                    mViewBinding.numberRollingView.setStartList(changeBigNumber)
                }
            })
            changeBigAnimator?.duration = 200
            changeBigAnimator?.interpolator = OvershootInterpolator()
        }
        // Set for each entry, since the animator is shared across entries.
        changeBigAnimator?.repeatCount = repeatCount
        return changeBigAnimator
    }

    /**
     * 停留
     */
    private fun stopAnimation(): ValueAnimator? {
        if (stopAnimator == null) {
            // Scale stays at 1.0, so this is a 500 ms hold with no visible change before sliding
            // out.
            val pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.0f)
            stopAnimator = ObjectAnimator.ofPropertyValuesHolder(mViewBinding.numberRollingView, pvhX)
            stopAnimator?.addListener(object : Animator.AnimatorListener {
                private var canceled = false

                override fun onAnimationStart(animation: Animator) {
                    canceled = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (canceled) return
                    startOutAnimation()?.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                    onAnimationListener?.onEndOutAnimation()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            stopAnimator?.duration = 500
        }
        return stopAnimator
    }

    /**
     * 出场的动画
     */
    private fun startOutAnimation(): ValueAnimator? {
        if (null == outAnimator) {
            // Set before the first run only; the update listener replaces it with the animated
            // value.
            mViewBinding.container.translationX = 1080f
            val screenWidthNegative = -1080
            outAnimator = ValueAnimator().apply {
                // Slides the container from 0 to -1080.
                setIntValues(0, screenWidthNegative)
                interpolator = FastOutSlowInInterpolator()
                duration = 500
                addListener(object : AnimatorListenerAdapter() {
                    private var canceled = false

                    override fun onAnimationStart(animator: Animator) {
                        canceled = false
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // Resets the number view before the cancel check, so this also runs when
                        // the slide-out is cancelled.
                        mViewBinding.numberRollingView.setLastList(1)
                        mViewBinding.numberRollingView.start = true
                        if (canceled) return
                        // Normal end of an entry's chain: clears isPlaying and starts the next
                        // queued entry.
                        onAnimationListener?.onEndOutAnimation()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        canceled = true
                        onAnimationListener?.onEndOutAnimation()
                    }
                })
                addUpdateListener {
                    mViewBinding.container.translationX = (it.animatedValue as Int).toFloat()
                }
            }
        }
        return outAnimator
    }


    /**
     * Once the listener is null, callbacks no longer clear isPlaying, so no further queued entries
     * start.
     */
    fun onRelease() {
        mViewBinding.numberRollingView.onRelease()
        onAnimationListener = null
    }

    interface OnAnimationListener {
        fun onStartInAnimation()
        fun onEndOutAnimation()
    }

    /**
     * One queued notification: ls chooses the anonymous display, count drives the number
     * animation, and the gift record supplies the image and name.
     */
    class GiftEntity(val ls: Boolean, val avatar: String?, val nickname: String?, val count: Int, val dbResourcesGiftEntity: DBResourcesGiftEntity)
}
