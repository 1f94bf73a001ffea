/*
 * Shows gift and event messages one at a time as a banner that slides down, stays for about four
 * seconds and slides back up. Entries from broadcastFloatingScreenEvent wait in a queue.
 * showFloatingScreen takes the next entry only when no slide is running and no text is being
 * built. appendBroadCastMessage turns the entry into styled text, either at once or on an IO
 * thread when gift images must be loaded. When the text is ready, the banner's views are filled
 * and the slide starts; the end of the slide pulls the next entry.
 */
package com.lorvedor.module.livestudio.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.databinding.ViewLiveStudioGiftFloatingScreenBinding
import com.lorvedor.module.livestudio.dialog.LivingSpikeRankDialog
import com.lorvedor.module.livestudio.view.comment.CommentGiftImageView
import com.lorvedor.sdk.viewlibrary.view.ImageSpanAlignCenter
import com.brivatix.common.util.SpannableStringBuilderUtils
import com.brivatix.common.util.StringUtils
import com.talteren.network.util.GiftUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * The two constructors do the same setup, so a change to the listener or the start offset must be
 * made in both.
 */
class LiveStudioGiftFloatingScreen : ConstraintLayout {

    companion object {
        /**
         * Both colours are drawn through the ClickableSpan in appendSpannableText: plain words use
         * the default colour and names and counts use the highlight colour.
         */
        private val TEXT_COLOR_DEFAULT = Color.parseColor("#FFFFFF")
        private val TEXT_COLOR_HIGHLIGHT = Color.parseColor("#FFF867")
    }

    private val mViewBinding: ViewLiveStudioGiftFloatingScreenBinding

    /**
     * 礼物滚屏列表
     */
    private val mRunwayList = mutableListOf<ChatMessageEntity.RunwayEntity>()

    /**
     * 位移动画
     */
    private var mTranslateAnimatorSet: AnimatorSet

    /**
     * Receives the entry's vid when a viewer taps the watch button; it may stay null, and then the
     * tap does nothing.
     */
    private var mCallback: LiveStudioGiftFloatingScreen.OnToLiveRoomClickCallback? = null

    /**
     * When true, the watch button is blank and taps on it do nothing, so an anchor is never sent
     * to another room.
     */
    private var isAnchor: Boolean = false

    /**
     * True while an entry's text is built off the main thread.
     */
    private var isPreparing = false

    /**
     * Holds every text-building subscription so destroy can stop them; once disposed, later
     * subscriptions added to it are disposed at once.
     */
    private val mDisposables = CompositeDisposable()

    constructor(context: Context) : super(context) {
        mViewBinding =
            ViewLiveStudioGiftFloatingScreenBinding.inflate(LayoutInflater.from(getContext()), this)
        // This listener is the only one added here; animateToShowFloatingScreen copies it into
        // each new set, so the hide-and-advance step follows every slide.
        mTranslateAnimatorSet = AnimatorSet()
        mTranslateAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                setVisibility(View.VISIBLE)
            }

            // Hiding the view and then asking for the next entry is what drains the queue, one
            // banner after another.
            override fun onAnimationEnd(animator: Animator) {
                setVisibility(View.GONE)
                showFloatingScreen()
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
        // The banner starts 1000 px above its place; animateToShowFloatingScreen reads this value
        // as both the start of the slide in and the end of the slide out.
        translationY = -1000f
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mViewBinding =
            ViewLiveStudioGiftFloatingScreenBinding.inflate(LayoutInflater.from(getContext()), this)
        mTranslateAnimatorSet = AnimatorSet()
        mTranslateAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                setVisibility(View.VISIBLE)
            }

            override fun onAnimationEnd(animator: Animator) {
                setVisibility(View.GONE)
                showFloatingScreen()
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
        translationY = -1000f
    }

    /**
     * The queue is cleared before the set is cancelled because cancel also fires onAnimationEnd,
     * which calls showFloatingScreen; with an empty queue that call finds nothing to show.
     */
    fun destroy() {
        // Disposing the subscriptions below stops a pending text build from ever reaching
        // actionNext and starting a new slide.
        mRunwayList.clear()
        mDisposables.dispose()
        mTranslateAnimatorSet.cancel()
        clearAnimation()
    }

    fun setToLiveRoomCallback(callback: OnToLiveRoomClickCallback?) {
        mCallback = callback
    }

    /**
     * Read each time a banner is filled, so a change here applies from the next entry on.
     */
    fun setIsAnchor(isAnchor: Boolean) {
        this.isAnchor = isAnchor
    }

    /**
     * A null entry is dropped; any other entry is queued at the end and shown now if the banner is
     * idle, or later when the current slide ends.
     */
    fun broadcastFloatingScreenEvent(runwayEntity: ChatMessageEntity.RunwayEntity?) {
        runwayEntity ?: return
        mRunwayList.add(runwayEntity)
        showFloatingScreen()
    }

    private fun showFloatingScreen() {
        // Both guards keep two entries from taking the banner at once: one while a slide plays,
        // one while text is still built off the main thread.
        if (mTranslateAnimatorSet.isRunning || isPreparing) {
            return
        }
        // Entries that produce no text (runType 4, an unknown runType, or missing data) never call
        // actionNext, so they start no animation and the next entry is taken at once.
        mRunwayList.removeFirstOrNull()?.let { entity ->
            appendBroadCastMessage(entity) { content ->
                with(mViewBinding) {
                    tvContent.text = content
                    tvContent.movementMethod = LinkMovementMethod.getInstance()
                    tvContent.highlightColor = Color.TRANSPARENT

                    // The listener is replaced for every entry so that a tap sends the vid of the
                    // entry now on screen, not an earlier one.
                    tvToWatch.apply {
                        if (isAnchor) {
                            text = ""
                            setOnClickListener { }
                        } else {
                            text = "去围观"
                            setOnClickListener {
                                mCallback?.onToLiveRoom(entity.vid)
                            }
                        }
                    }

                    // The two percents set the guidelines: a high entry uses 0.5 to 0.77 and any
                    // other uses 0.4 to 0.67. For example, level 2 with runType "3" is high, but
                    // level 2 with runType "5" takes the low background.
                    var startPercent: Float
                    var endPercent: Float
                    val bgId: Int
                    // 等级为2且runType不为5时使用高等级滚屏背景
                    if (entity.level == 2 && entity.runType != "5") {
                        startPercent = 0.5f
                        endPercent = 0.77f
                        bgId = R.drawable.bg_gift_run_way_high
                    } else {
                        startPercent = 0.4f
                        endPercent = 0.67f
                        bgId = R.drawable.bg_gift_run_way_low
                    }

                    ivBgPlaceHolder.setImageResource(bgId)
                    // Guideline percents take effect only after the changed layout params are set
                    // back on the view, which asks for a new layout.
                    with(guideLine1) {
                        val layoutParams = layoutParams as LayoutParams
                        layoutParams.guidePercent = startPercent
                        setLayoutParams(layoutParams)
                    }
                    with(guideLine2) {
                        val layoutParams = layoutParams as LayoutParams
                        layoutParams.guidePercent = endPercent
                        setLayoutParams(layoutParams)
                    }
                    // Called last so that the text, button, background and guidelines are all in
                    // place before the banner becomes visible.
                    animateToShowFloatingScreen()
                }
            }
        }
    }

    /**
     * actionNext receives the finished text and is called on the main thread. A path that has no
     * text calls showFloatingScreen itself instead, so the queue keeps moving.
     */
    private fun appendBroadCastMessage(
        runwayEntity: ChatMessageEntity.RunwayEntity,
        actionNext: (CharSequence) -> Unit
    ) {
        // 当runType为null或者空的时候是礼物的滚屏
        if (runwayEntity.runType.isNullOrEmpty()) {
            // Set before the asynchronous work so that a showFloatingScreen call made meanwhile
            // returns without taking another entry.
            isPreparing = true
            GiftUtils.getGiftInfoById(StringUtils.formatToInt(runwayEntity.goodsId)) { entity ->
                val spannableStringBuilder = SpannableStringBuilder()
                // The builder runs on an IO thread because appendGiftImage waits for Glide to load
                // the image. Each doOnNext adds one part in order, giving text such as: sender 送给
                // receiver, gift image, x, count.
                Observable.just<SpannableStringBuilder>(spannableStringBuilder)
                    .subscribeOn(Schedulers.io())
                    .doOnNext {
                        appendSpannableText(
                            spannableStringBuilder,
                            runwayEntity.from,
                            TEXT_COLOR_HIGHLIGHT
                        )
                    }
                    .doOnNext {
                        appendSpannableText(
                            spannableStringBuilder,
                            "送给",
                            TEXT_COLOR_DEFAULT
                        )
                    }
                    .doOnNext {
                        appendSpannableText(
                            spannableStringBuilder,
                            runwayEntity.to,
                            TEXT_COLOR_HIGHLIGHT
                        )
                    }
                    .doOnNext {
                        // A null gift or null picture gives an empty path; then the load fails,
                        // the failure is caught inside appendGiftImage, and the text goes on
                        // without an image.
                        appendGiftImage(
                            spannableStringBuilder,
                            entity?.pic ?: ""
                        )
                    }
                    .doOnNext {
                        appendSpannableText(
                            spannableStringBuilder,
                            "x",
                            TEXT_COLOR_DEFAULT
                        )
                    }
                    .doOnNext {
                        appendSpannableText(
                            spannableStringBuilder,
                            runwayEntity.number,
                            TEXT_COLOR_HIGHLIGHT
                        )
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = {

                        },
                        onError = {
                            isPreparing = false
                            showFloatingScreen()
                        },
                        onComplete = {
                            isPreparing = false
                            actionNext(spannableStringBuilder)
                        },
                    )
                    .addTo(mDisposables)
            }
        } else {
            // A runType that is not a number is passed to formatToInt and goes to whichever branch
            // its result matches, else to the last branch.
            when (StringUtils.formatToInt(runwayEntity.runType)) {
                3 -> {
                    val data = runwayEntity.data
                    data ?: return showFloatingScreen()
                    // Keeps only the text after the last "#to#": for "#from#在#to#抢到第一" the tail is
                    // "抢到第一". A null format gives a null tail.
                    val endString = data.runMsgFormat?.run {
                        substring(
                            lastIndexOf("#to#") + 4,
                            length
                        )
                    }
                    actionNext(
                        SpannableStringBuilderUtils()
                            .append(data.from, TEXT_COLOR_HIGHLIGHT)
                            .append("在", TEXT_COLOR_DEFAULT)
                            .append(data.to, TEXT_COLOR_HIGHLIGHT)
                            .append(endString, TEXT_COLOR_DEFAULT)
                            .build()
                    )
                }

                // Built the same way as the gift path, but the names, count and picture URL come
                // from data and no gift lookup is made.
                5 -> {
                    val data = runwayEntity.data
                    data ?: return showFloatingScreen()
                    isPreparing = true
                    val spannableStringBuilder = SpannableStringBuilder()
                    Observable.just<SpannableStringBuilder>(spannableStringBuilder)
                        .subscribeOn(Schedulers.io())
                        .doOnNext {
                            appendSpannableText(
                                spannableStringBuilder,
                                data.from,
                                TEXT_COLOR_HIGHLIGHT
                            )
                        }
                        .doOnNext {
                            appendSpannableText(
                                spannableStringBuilder,
                                "送给",
                                TEXT_COLOR_DEFAULT
                            )
                        }
                        .doOnNext {
                            appendSpannableText(
                                spannableStringBuilder,
                                data.to,
                                TEXT_COLOR_HIGHLIGHT
                            )
                        }
                        .doOnNext {
                            appendGiftImage(
                                spannableStringBuilder,
                                data.toolLogo ?: ""
                            )
                        }
                        .doOnNext {
                            appendSpannableText(
                                spannableStringBuilder,
                                "x",
                                TEXT_COLOR_DEFAULT
                            )
                        }
                        .doOnNext {
                            appendSpannableText(
                                spannableStringBuilder,
                                data.number,
                                TEXT_COLOR_HIGHLIGHT
                            )
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onNext = {

                            },
                            onError = {
                                isPreparing = false
                                showFloatingScreen()
                            },
                            onComplete = {
                                isPreparing = false
                                actionNext(spannableStringBuilder)
                            },
                        )
                        .addTo(mDisposables)
                }

                // Shows a dialog instead of a banner, then moves straight on to the next entry.
                4 -> {
                    val entity = runwayEntity.data
                    entity ?: return showFloatingScreen()
                    // 弹出秒杀榜弹窗
                    LivingSpikeRankDialog(context) {}.show(entity)
                    showFloatingScreen()
                }

                2 -> {
                    // Built on the main thread with no image. The tail is the text after the last
                    // "#to#", or the whole format when it has no "#to#".
                    actionNext(
                        SpannableStringBuilderUtils()
                            .append(runwayEntity.from, Color.parseColor("#FF6700"))
                            .append("成为", TEXT_COLOR_DEFAULT)
                            .append(runwayEntity.to, Color.parseColor("#FF6700"))
                            .append(runwayEntity.runMsgFormat?.split("#to#")?.lastOrNull(), TEXT_COLOR_DEFAULT)
                            .build()
                    )
                }

                else -> {
                    showFloatingScreen()
                }
            }
        }

    }

    /**
     * 往spannableStringBuilder拼接可点击文字
     */
    private fun appendSpannableText(
        spannableStringBuilder: SpannableStringBuilder,
        text: String?,
        color: Int
    ) {
        // Empty or null parts add nothing, so a missing name just drops out and the next part
        // follows straight after.
        if (text.isNullOrEmpty()) return
        val startIndex = spannableStringBuilder.length
        spannableStringBuilder.append(text)
        val endIndex = spannableStringBuilder.length
        // The span does nothing on click; its updateDrawState is what gives this run its colour
        // and removes the link underline. It only shows because LinkMovementMethod is set on
        // tvContent.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(p0: View) {

            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(color)
                ds.isUnderlineText = false
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * 往spannableStringBuilder拼接图片
     */
    private fun appendGiftImage(
        spannableStringBuilder: SpannableStringBuilder,
        giftImagePath: String
    ) {
        // The span covers the ten characters of the "[GiftFlag]" placeholder appended below: with
        // startIndex 12 it runs from 12 to 22, and the image is drawn in place of that text.
        val startIndex = spannableStringBuilder.length
        val endIndex = startIndex + 10
        val commentGiftImageView = CommentGiftImageView(context)
        try {
            // get() blocks until the bitmap is loaded or the load fails, so this method may only
            // run off the main thread, as both pipelines do.
            val giftImage = Glide.with(context).asBitmap().load(giftImagePath).submit().get()
            commentGiftImageView.setImage(giftImage)
            // 生成图片
            val giftDrawable = makeDrawable(commentGiftImageView)
            val imageGiftSpan = ImageSpanAlignCenter(giftDrawable)
            // The placeholder is appended only after the image has loaded and been drawn, so a
            // failed load leaves no stray text behind.
            spannableStringBuilder.append("[GiftFlag]")
            spannableStringBuilder.setSpan(
                imageGiftSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            // A failed load or draw is only logged; the message is then shown without a picture.
            e.printStackTrace()
        }
    }

    /**
     * Renders a view that is never attached into a bitmap: it is measured with no limits, laid out
     * at its measured size and drawn onto a canvas.
     */
    private fun makeDrawable(view: View): Drawable {
        view.measure(
            MeasureSpec.UNSPECIFIED,
            MeasureSpec.UNSPECIFIED
        )
        val bitmap =
            Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)

        // After layout, width and height equal the measured size, so the bounds match the bitmap
        // and the image span can size itself from them.
        return BitmapDrawable(null, bitmap).apply {
            setBounds(0, 0, view.width, view.height)
        }
    }

    /**
     * 补间动画
     */
    private fun animateToShowFloatingScreen() {
        // Slides from the current offset to 0 in 500 ms. The offset is read at this moment, so it
        // is -1000 when the previous slide has ended normally.
        val animatorIn =
            ObjectAnimator.ofFloat(this@LiveStudioGiftFloatingScreen, "translationY", translationY, 0f)
                .apply {
                    interpolator = LinearInterpolator()
                    duration = 500
                }

        // Returns to the same offset after a 4000 ms delay, so each banner takes about 5 seconds
        // in all before onAnimationEnd asks for the next one.
        val animatorOut = ObjectAnimator.ofFloat(
            this@LiveStudioGiftFloatingScreen,
            "translationY",
            0f,
            this@LiveStudioGiftFloatingScreen.translationY
        ).apply {
            interpolator = LinearInterpolator()
            startDelay = 4_000
            duration = 500
        }
        //然后播放完成后回到初始状态
        // A set keeps every animator it was given, so each entry gets a new set with the same
        // listener, and an earlier entry's slides do not play again.
        mTranslateAnimatorSet = AnimatorSet().apply { mTranslateAnimatorSet.listeners.forEach { addListener(it) } }
        // before() chains the two slides: the slide out starts, after its own delay, only once the
        // slide in has ended.
        mTranslateAnimatorSet.play(animatorIn)?.before(animatorOut)
        mTranslateAnimatorSet.start()
    }

    /**
     * Lets the host open the room of the tapped banner; vid is passed on exactly as the entry
     * carries it and may be null.
     */
    interface OnToLiveRoomClickCallback {
        fun onToLiveRoom(vid: String?)
    }

}
