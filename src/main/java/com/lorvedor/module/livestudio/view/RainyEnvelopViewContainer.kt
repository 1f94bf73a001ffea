/*
 * Shows rounds of falling red-envelope views and opens a tapped envelope through GiftRepository.
 * Each HotRedEnvelopeInfo passed to addEnvelopData is queued. When no animation is running,
 * showEnvelopView takes the oldest entry, and fillData inflates ten tagged envelope views above
 * the visible area and starts the shared ValueAnimator. On each animator frame, moveEnvelops
 * shifts the views' top margins by elapsed wall-clock time; when the animator ends, the next
 * queued round starts, or the container is hidden if the queue is empty. A tap goes to
 * requestEnvelopServer, and updateEnvelopResult shows its result as a fading coin label.
 */
package com.lorvedor.module.livestudio.view

import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil.schedulerIOThreadToMainThread
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.StudioItemRainEnvelopViewBinding
import com.lorvedor.module.livestudio.net.GiftRepository
import com.lorvedor.module.livestudio.util.needJumpToLogin
import com.lorvedor.sdk.viewlibrary.util.RxJavaObservableUtil
import io.reactivex.rxkotlin.subscribeBy

class RainyEnvelopViewContainer : FrameLayout {

    /**
     * Passed as the room id to fillData and then to the open request; if it is null, an empty
     * string is sent.
     */
    var vid: String? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * Number of envelopes per round. fillData has positions only for indices 0 to 9, so a higher
     * count would leave the extra views at zero margins.
     */
    private val count = 10
    /**
     * Entities of the current round, keyed by index. This collection is cleared before every new
     * round and on detach.
     */
    private val mViewArray = SparseArray<EnvelopRainEntity>(count)
    /**
     * FIFO queue of pending rounds: addEnvelopData appends and showEnvelopView removes from the
     * front.
     */
    private val mDataArray = ArrayList<HotRedEnvelopeInfo>()
    private var screenWidth = 0
    /**
     * Wall-clock time of the last movement step. fillData resets it just before start, so the
     * first step measures only one frame.
     */
    private var prevTime = 0L
    private var screenHeight = 0
    /**
     * Drives the movement only through its update ticks; the animated fraction itself is never
     * read. With repeatCount 1 and a 10000 ms duration, a round lasts about 20 s, so an envelope
     * at 260 px/s falls about 5200 px.
     */
    private var animator: ValueAnimator

    init {
        val disPlay = resources.displayMetrics
        screenWidth = disPlay.widthPixels
        screenHeight = disPlay.heightPixels
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                moveEnvelops(it)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            // onAnimationEnd also fires after cancel(), so stopping the animator still runs
            // showEnvelopView.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    showEnvelopView()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            repeatCount = 1
            interpolator = LinearInterpolator()
            duration = 10000
        }
    }

    // Moves every envelope down by its speed (px per second) times the time since the last frame
    private fun moveEnvelops(animator: ValueAnimator) {
        val currentTimeMillis = System.currentTimeMillis()
        // Elapsed seconds since the previous frame. For example, a 16 ms frame gives 0.016 s, and
        // 260 × 0.016 = 4.16 is truncated to 4 px.
        val time = (currentTimeMillis - prevTime) / 1000f
        prevTime = currentTimeMillis
        for (i in 0 until mViewArray.size()) {
            val value = mViewArray.valueAt(i)
            val params = value.params
            if (params != null) {
                // This object is the same LayoutParams given to addView, so changing it in place
                // followed by requestLayout moves the view.
                params.topMargin += (value.speed * time).toInt()
            }
        }
        requestLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The queue is cleared before cancelling, so the end callback triggered by cancel finds no
        // data and only hides the container.
        mDataArray.clear()
        stopRainyEnvelop()
        mViewArray.clear()
    }

    fun addEnvelopData(hotRedEnvelopeInfo: HotRedEnvelopeInfo) {
        mDataArray.add(hotRedEnvelopeInfo)
        // While a round is falling, new data just waits in the queue; the animator's end picks it
        // up.
        if (animator.isRunning) {
            return
        }
        showEnvelopView()
    }

    private fun showEnvelopView() {
        val removeFirstOrNull = mDataArray.removeFirstOrNull()
        // An empty queue hides the container. This is how the last round ends.
        visibility = if (removeFirstOrNull == null) GONE else VISIBLE
        // Removes the previous round's views and entities before the next ones are inflated.
        mViewArray.clear()
        removeAllViews()
        removeFirstOrNull?.apply {
            // Null code and vid become empty strings.
            val codeId = code ?: ""
            val roomId = vid ?: ""
            fillData(codeId, roomId)
        }
    }

    private fun stopRainyEnvelop() {
        if (animator.isRunning){
            animator.cancel()
        }
        removeAllViews()
    }

    inner class EnvelopRainEntity {
        var speed = 260f
        var codeId: String = ""
        var view: View? = null
        var params: FrameLayout.LayoutParams? = null
        var isEnvelopOpened = false
        var type: Int = 8
        var title: String = "红包雨"
        var text: String = ""
    }


    private fun requestEnvelopServer(view: View, roomId: String) {
        if (needJumpToLogin(context)) {
            return
        }
        // The entity was attached as the tag in fillData, so this cast relies on only envelope
        // roots reaching this method.
        val viewEntity = view.tag as EnvelopRainEntity
        // The flag is set before the request is sent, so repeated taps send only one request. It
        // is reset on error, so the envelope can be tapped again.
        if (viewEntity.isEnvelopOpened) {
            return
        }
        val imageView = view.findViewById<AppCompatImageView>(R.id.item_envelop_icon)
        // The closed image is kept so it can be restored if the request fails.
        val closedDrawable = imageView.drawable
        imageView.setImageResource(R.mipmap.ic_red_pack_opened)
        viewEntity.isEnvelopOpened = true
        (GiftRepository.openRedEnvelope(roomId, viewEntity.codeId)).schedulerIOThreadToMainThread()
            .subscribeBy(
                onError = {
                    viewEntity.isEnvelopOpened = false
                    imageView.setImageDrawable(closedDrawable)
                }, onNext = {
                    var callbackCoin = 0
                    try {
                        // A null value counts as 0, and a value that cannot be parsed also leaves
                        // 0. Either way, zero takes the no-coins branch in updateEnvelopResult.
                        callbackCoin = (it.value ?: "0").toInt()
                    } catch (e: Exception) {

                    }
                    updateEnvelopResult(view, viewEntity, callbackCoin)
                }
            )
    }

    private fun updateEnvelopResult(view: View, entity: EnvelopRainEntity, coin: Int) {
        val textView = view.findViewById<AppCompatCheckedTextView>(R.id.item_envelop_coin)
        val imageView = view.findViewById<AppCompatImageView>(R.id.item_envelop_icon)
        // Zero coins shows the fixed text in the unchecked state. Any other amount shows "+N金币"
        // with the text view checked.
        if (coin == 0) {
            entity.text = "抢光啦"
            textView.isChecked = false

        } else {
            entity.text = "+" + coin + "金币"
            textView.isChecked = true
        }

        textView.visibility = VISIBLE
        textView.text = entity.text
        imageView.setImageResource(R.mipmap.ic_red_pack_opened)
        view.tag = entity

        // Fades the label over 3 s. fillAfter keeps it transparent, and the end listener then
        // makes it INVISIBLE.
        var alphaAnimation = AlphaAnimation(1.0f, 0.0f).apply {
            duration = 3000
            repeatCount = 0
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    textView.visibility = INVISIBLE
                }

                override fun onAnimationStart(animation: Animation?) {

                }
            })
        }
        textView.startAnimation(alphaAnimation)
    }

    private fun fillData(envelopId: String, roomId: String) {
        // Creates one entity and view per index. Each view is tagged with its entity so the click
        // handler can find it.
        if (count > 0) for (index in 0 until count) {
            val entity = EnvelopRainEntity()
            val binding = StudioItemRainEnvelopViewBinding.inflate(LayoutInflater.from(context))
            binding.root.setOnClickListener {
                requestEnvelopServer(binding.root, roomId)
            }
            // -2 is WRAP_CONTENT for both width and height.
            val layoutParams = LayoutParams(-2, -2)
            when (index) {
                0 -> {
                    layoutParams.leftMargin = screenWidth / 7
                    // Every start position has a negative top margin, so envelopes begin above the
                    // container. Division happens before multiplication: with screenHeight 1920,
                    // 1920 / 15 = 128, and × 5 gives -640.
                    layoutParams.topMargin = -screenHeight / 15 * 5
                }

                1 -> {
                    layoutParams.leftMargin = screenWidth / 7 + screenWidth / 7 / 4
                    layoutParams.topMargin = -screenHeight / 15 * 8
                }

                2 -> {
                    layoutParams.leftMargin = screenWidth / 2
                    layoutParams.topMargin = -screenHeight / 15 * 6
                }

                3 -> {
                    layoutParams.leftMargin = screenWidth / 2
                    layoutParams.topMargin = -screenHeight / 15 * 9
                }

                4 -> {
                    layoutParams.leftMargin = screenWidth / 7 * 5
                    layoutParams.topMargin = -screenHeight / 15 * 6
                }

                5 -> {
                    layoutParams.leftMargin = screenWidth / 7 * 2
                    layoutParams.topMargin = -screenHeight / 15 * 11
                }

                6 -> {
                    layoutParams.leftMargin = screenWidth / 7 * 3
                    layoutParams.topMargin = -screenHeight / 15 * 14
                }

                7 -> {
                    layoutParams.leftMargin = screenWidth / 7 * 5
                    layoutParams.topMargin = -screenHeight / 15 * 11
                }

                8 -> {
                    layoutParams.leftMargin = screenWidth / 7
                    layoutParams.topMargin = -screenHeight / 15 * 14
                }

                9 -> {
                    layoutParams.leftMargin = screenWidth / 7 * 5
                    // This index alone divides by 12. With screenHeight 1920, 1920 / 12 = 160, and
                    // × 11 gives -1760.
                    layoutParams.topMargin = -screenHeight / 12 * 11
                }
            }
            entity.codeId = envelopId
            entity.view = binding.root
            entity.params = layoutParams
            binding.root.tag = entity
            addView(binding.root, layoutParams)
            mViewArray.put(index, entity)
        }
        // Set right before start. Otherwise the first frame would measure from the previous
        // round's last frame or from 0, and the first jump would be huge.
        prevTime = System.currentTimeMillis()
        animator.start()
    }
}
