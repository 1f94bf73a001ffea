/*
 * Shows queued gift notices one at a time: a banner slides in, the gift count counts up, holds,
 * and the banner slides out. A chain of animators, each built once, drives this. The slide-in's
 * end starts the scale-pulse counter. Its end starts the hold directly for counts of 10 or fewer,
 * and otherwise a rolling-number stage that leads to the hold. The hold's end starts the
 * slide-out. Every end handler checks isSwitchingRoom, so toNextRoom can cancel the chain without
 * a later stage starting. The inner manager feeds gifts from a bounded queue on a worker thread
 * and waits for onEndOutAnimation before taking the next one.
 */
package com.brivatix.resources.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.bumptech.glide.Glide
import com.brivatix.resources.R
import com.brivatix.resources.bean.ChatGiftEntity
import com.brivatix.resources.databinding.AnimationModuleViewSlideInOutBinding
import java.util.concurrent.LinkedBlockingQueue

/**
 * Deprecated with an empty message; the whole animation state lives in the fields below and is
 * shared by the animator listeners.
 */
@Deprecated("")
class SlideInOutView : RelativeLayout {
    /**
     * Inflated with this as parent and attached, so the banner container and the number view are
     * children of this layout from construction.
     */
    internal val mViewBinding: AnimationModuleViewSlideInOutBinding =
        AnimationModuleViewSlideInOutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Extra plays for the pulse stage, set per gift in startAnimation; the rolling stage uses half
     * of it.
     */
    @Volatile
    private var repeatCount = 1
    /**
     * gcnt of the gift now showing; it chooses between the short counter path and the rolling
     * path.
     */
    @Volatile
    private var totalNumber = 1

    private var inAnimator: ValueAnimator? = null
    private var outAnimator: ValueAnimator? = null
    private var changeBigAnimator: ValueAnimator? = null
    private var stopAnimator: ValueAnimator? = null
    private var rollingAnimator: ValueAnimator? = null
    /**
     * Read in startAnimation; the rolling animator moves from 0 to minus this value, but captures
     * it only when that animator is first built.
     */
    private var mMaxMoveHeight = 0
    /**
     * Count shown during the pulse stage: set to 1 when the pulse starts and raised by one on each
     * repeat.
     */
    @Volatile
    private var changeBigNumber = 0
    /**
     * True only inside toNextRoom while animators are cancelled; end handlers that see it return
     * without starting the next stage.
     */
    private var isSwitchingRoom = false

    private val mSlideInOutManager = SlideInOutManager()

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }

    /**
     * Fills the banner, stores the count, picks repeatCount from it and starts the slide-in, which
     * triggers every later stage. Example: gcnt 5 gives repeatCount 4, so the pulse plays 5 times
     * and the counter shows 1 to 5. gcnt 50 gives 15 pulse repeats plus 15 / 2 = 7 rolling
     * repeats.
     */
    fun startAnimation(chatGiftEntity: ChatGiftEntity, duration: Long = 500) {
        setViewData(chatGiftEntity)
        totalNumber = chatGiftEntity.gcnt
        // Read on each call; a view not yet laid out reports 0 here.
        mMaxMoveHeight = mViewBinding.numberRollingView.height
        repeatCount = when {
            totalNumber <= 10 -> {
                totalNumber - 1
            }
            // For 11 to 19 this is 7 and for 20 to 98 it is 15; from 520 up it is capped at 25 or
            // 28, however large gcnt is.
            totalNumber < 20 -> 20 - 13
            totalNumber < 99 -> 20 - 5
            totalNumber < 520 -> {
                20
            }
            totalNumber < 1314 -> 25
            else -> {
                28
            }
        }
        val startAnimation = startInAnimation(duration)
        startAnimation?.start()
    }

    /**
     * Hides the banner, resets the counters and cancels all five animators. On a running animator,
     * cancel fires onAnimationCancel, which reports onEndOutAnimation so the manager can take the
     * next gift. It then fires onAnimationEnd, which returns early because isSwitchingRoom is
     * still true.
     */
    fun toNextRoom() {
        mViewBinding.container.visibility = View.INVISIBLE
        repeatCount = 1
        totalNumber = 1
        changeBigNumber = 0
        isSwitchingRoom = true
        changeBigAnimator?.cancel()
        stopAnimator?.cancel()
        rollingAnimator?.cancel()
        inAnimator?.cancel()
        outAnimator?.cancel()
        isSwitchingRoom = false
    }

    /**
     * Gifts with ls true get the built-in avatar and fixed name instead of the sender's picture
     * and nickname. The gift picture loads only when goodsPicUrl is not empty; otherwise the view
     * keeps whatever picture it already holds.
     */
    private fun setViewData(chatGiftEntity: ChatGiftEntity) {
        if (chatGiftEntity.ls) {
            mViewBinding.avatarIv.setImageResource(R.mipmap.ic_mystery_man)
            mViewBinding.nameTv.text = "神秘人"
        } else {
            Glide.with(context).load(chatGiftEntity.ulg).into(mViewBinding.avatarIv)
            mViewBinding.nameTv.text = chatGiftEntity.nk
        }
        if (!TextUtils.isEmpty(chatGiftEntity.goodsPicUrl)) {
            Glide.with(context).load(chatGiftEntity.goodsPicUrl).into(mViewBinding.giftIv)
        }
        mViewBinding.tvGift.text = String.format("送出%s", chatGiftEntity.gnm)
    }

    /**
     * Built once and reused, so duration is applied only on first creation and later calls keep
     * that first value. Each frame writes the animated value, from -1080 to 0, into the
     * container's translationX.
     */
    private fun startInAnimation(duration: Long = 500): ValueAnimator? {
        if (inAnimator == null) {
            val width = 1080
            mViewBinding.container.translationX = width.toFloat()
            inAnimator = ValueAnimator()
            inAnimator?.setIntValues(-width, 0)
            inAnimator?.interpolator = FastOutSlowInInterpolator()
            inAnimator?.duration = duration
            inAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator) {
                    if (mViewBinding.container.visibility != View.VISIBLE) {
                        mViewBinding.container.visibility = View.VISIBLE
                    }
                    onAnimationListener?.onStartInAnimation()
                    // Resets the counter digits to 1 before the pulse stage counts up.
                    mViewBinding.numberRollingView.setStartList(1)
                }

                override fun onAnimationEnd(animator: Animator) {
                    // After a cancel from toNextRoom, the chain stops here.
                    if (isSwitchingRoom) return
                    val addNumberAnimation = addNumberAnimation()
                    addNumberAnimation?.start()
                }

                // Cancelling reports the gift as finished so the manager's busy flag is cleared.
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    onAnimationListener?.onEndOutAnimation()
                }
            })
            inAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    mViewBinding.container.translationX = (animation.animatedValue as Int).toFloat()
                }
            })
        }
        return inAnimator
    }

    /**
     * Sets the final total on the number view on every call. On the first call it builds a 100 ms
     * animator that writes an offset from 0 to -mMaxMoveHeight into the view and redraws each
     * frame. repeatCount is refreshed per gift: 15 gives 7 repeats, 8 passes, about 800 ms.
     */
    private fun rollingAnimation(): ValueAnimator? {
        mViewBinding.numberRollingView.setLastList(totalNumber)
        if (rollingAnimator == null) {
            rollingAnimator = ValueAnimator.ofInt(0, -mMaxMoveHeight)
            rollingAnimator?.addUpdateListener { animation ->
                val value = animation.animatedValue
                mViewBinding.numberRollingView.mCurrentMoveHeight = value as Int
                mViewBinding.numberRollingView.invalidate()
            }
            rollingAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Marks the final value so the view draws the settled total before the hold
                    // begins.
                    mViewBinding.numberRollingView.last = true
                    mViewBinding.numberRollingView.invalidate()
                    if (isSwitchingRoom) return
                    val stopAnimation = stopAnimation()
                    stopAnimation?.start()
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    mViewBinding.numberRollingView.last = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    onAnimationListener?.onEndOutAnimation()
                }
            })
            rollingAnimator?.duration = 100
        }
        rollingAnimator?.repeatCount = repeatCount / 2
        return rollingAnimator
    }

    /**
     * Pulses the number view from half to full size with an overshoot, 200 ms per play.
     * repeatCount is reset on each call, so N repeats mean N+1 plays and the counter ends at N+1;
     * for counts of 10 or fewer that equals totalNumber.
     */
    private fun addNumberAnimation(): ValueAnimator? {
        if (changeBigAnimator == null) {
            val pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1.0f)
            val pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1.0f)
            changeBigAnimator = ObjectAnimator.ofPropertyValuesHolder(
                mViewBinding.numberRollingView, pvhX, pvhY
            )
            changeBigAnimator?.addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) {
                    mViewBinding.numberRollingView.start = true
                    changeBigNumber = 1
                }

                override fun onAnimationEnd(animation: Animator) {
                    mViewBinding.numberRollingView.start = false
                    if (isSwitchingRoom) return
                    // Small counts are fully shown by the pulses and go straight to the hold;
                    // larger ones roll to the total first.
                    if (totalNumber <= 10) {
                        val stopAnimation = stopAnimation()
                        stopAnimation?.start()
                    } else {
                        val rollingAnimation = rollingAnimation()
                        rollingAnimation?.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    onAnimationListener?.onEndOutAnimation()
                }

                override fun onAnimationRepeat(animation: Animator) {
                    changeBigNumber++
                    mViewBinding.numberRollingView.setStartList(changeBigNumber)
                }
            })
            changeBigAnimator?.duration = 200
            changeBigAnimator?.interpolator = OvershootInterpolator()
        }
        changeBigAnimator?.repeatCount = repeatCount
        return changeBigAnimator
    }

    /**
     * Animates scaleX from 1.0 to 1.0, so nothing changes on screen; it only holds the final
     * number for 500 ms before the slide-out.
     */
    private fun stopAnimation(): ValueAnimator? {
        if (stopAnimator == null) {
            val pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.0f)
            stopAnimator =
                ObjectAnimator.ofPropertyValuesHolder(mViewBinding.numberRollingView, pvhX)
            stopAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (isSwitchingRoom) return
                    val startOutAnimation = startOutAnimation()
                    startOutAnimation?.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                    onAnimationListener?.onEndOutAnimation()
                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            stopAnimator?.duration = 500
        }
        return stopAnimator
    }

    /**
     * Moves the container's translationX from 0 to -1080 over 500 ms; built once and reused.
     */
    private fun startOutAnimation(): ValueAnimator? {
        if (outAnimator == null) {
            val width = 1080
            mViewBinding.container.translationX = width.toFloat()
            outAnimator = ValueAnimator()
            outAnimator?.setIntValues(0, -width)
            outAnimator?.interpolator = FastOutSlowInInterpolator()
            outAnimator?.duration = 500
            outAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    // Resets the number view to 1 so the next gift starts from the same state.
                    mViewBinding.numberRollingView.setLastList(1)
                    mViewBinding.numberRollingView.start = true
                    // This is the one normal end of the chain. Every cancel path reports through
                    // onAnimationCancel instead, so the manager's flag is always cleared.
                    if (!isSwitchingRoom) onAnimationListener?.onEndOutAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    onAnimationListener?.onEndOutAnimation()
                }
            })
            outAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    mViewBinding.container.translationX = (animation.animatedValue as Int).toFloat()
                }
            })
        }
        return outAnimator
    }

    /**
     * SlideInOutManager.startAnimation replaces this with a listener that only clears its busy
     * flag; onRelease and destroy set it to null.
     */
    var onAnimationListener: OnAnimationListener? = null

    interface OnAnimationListener {
        fun onStartInAnimation()
        fun onEndOutAnimation()
    }

    /**
     * After this, no later end or cancel reaches the manager's busy flag.
     */
    fun onRelease() {
        mViewBinding.numberRollingView.onRelease()
        onAnimationListener = null
    }

    /**
     * Serializes gifts: addGift enqueues, a worker thread takes one at a time and posts it to the
     * UI thread, and the view's end or cancel callback releases the worker for the next.
     */
    inner class SlideInOutManager {
        var slideInOutThread: Thread? = null
        /**
         * Holds up to 300 waiting gifts; add on a full queue throws IllegalStateException instead
         * of waiting.
         */
        private var linkedBlockingQueue: LinkedBlockingQueue<ChatGiftEntity> =
            LinkedBlockingQueue(300)
        /**
         * Cache from gift id to picture URL, handed to the callback so it can be filled.
         */
        @Volatile
        private var sparseArray: SparseArray<String> = SparseArray(50)

        /**
         * Busy flag: set by the worker before it takes a gift, and cleared by onEndOutAnimation or
         * a failed post.
         */
        @Volatile
        internal var isAnimationStart = false

        @Volatile
        private var isStart = true
        var onAnimationCommentListener: OnAnimationCommentListener? = null

        /**
         * Installs the view listener, resets both flags and starts a new worker. The worker loops
         * while isStart is true, and take blocks it until a gift arrives.
         */
        fun startAnimation(
            duration: Long = 500,
            callback: (ChatGiftEntity, SparseArray<String>) -> Unit
        ) {
            onAnimationListener = object : OnAnimationListener {
                override fun onStartInAnimation() {
                }

                override fun onEndOutAnimation() {
                    isAnimationStart = false
                }
            }
            isStart = true
            isAnimationStart = false
            slideInOutThread = Thread {
                try {
                    while (isStart) {
                        if (!isAnimationStart) {
                            isAnimationStart = true
                            val chatGiftEntity = linkedBlockingQueue.take()
                            // On a cache miss the callback runs on the worker thread with the
                            // cache; on a hit the cached URL is copied onto the gift.
                            if (sparseArray.get(chatGiftEntity.gdid) == null) {
                                callback(chatGiftEntity, sparseArray)
                            } else {
                                chatGiftEntity.goodsPicUrl = sparseArray.get(chatGiftEntity.gdid)
                            }
                            try {
                                // The animators are started on the UI thread through post; the
                                // worker then keeps looping until the busy flag is cleared.
                                post {
                                    onAnimationCommentListener?.onStartAnimation(chatGiftEntity)
                                    this@SlideInOutView.startAnimation(chatGiftEntity, duration)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                isAnimationStart = false
                                Log.e("ssss", "SlideInOutManager 礼物报错")
                            }
                        }
                    }
                } catch (e: InterruptedException) {
                    // An interrupt during take ends the worker loop through this catch.
                    Log.e("ssss", "slideInOutThread中断")
                }
            }
            slideInOutThread?.start()
        }

        /**
         * Does not block; the worker picks the gift up in arrival order.
         */
        fun addGift(chatGiftEntity: ChatGiftEntity) {
            linkedBlockingQueue.add(chatGiftEntity)
        }

        fun nextRoom() {
            // This drops all gifts queued for the previous room and then cancels the running gift.
            linkedBlockingQueue.clear()
            toNextRoom()
        }

        /**
         * Interrupting wakes a worker blocked in take, and setting isStart to false ends a worker
         * that is looping between gifts.
         */
        fun destroy() {
            onRelease()
            slideInOutThread?.interrupt()
            slideInOutThread = null
            linkedBlockingQueue.clear()
            isStart = false
            onAnimationListener = null
            onAnimationCommentListener = null
        }
    }

    interface OnAnimationCommentListener {
        fun onStartAnimation(chatGiftEntity: ChatGiftEntity)
    }
}
