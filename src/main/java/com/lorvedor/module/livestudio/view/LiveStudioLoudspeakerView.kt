/*
 * Shows runway messages one at a time on two child runways, the horn runway and the other runway.
 * broadcastLoudspeaker adds each message to a queue and calls startHornAnimation. That method does
 * nothing while either runway's translate animator is running; otherwise it takes the head of the
 * queue and fills the runway chosen by the message type. One shared animator listener shows a
 * runway when its animator starts, hides both runways when either ends and then starts the next
 * message, so playback chains until the queue is empty.
 */
package com.lorvedor.module.livestudio.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.databinding.ViewLiveStudioLoudspeakerBinding
import com.brivatix.common.util.SpannableStringBuilderUtils

class LiveStudioLoudspeakerView : ConstraintLayout {

    companion object {
        private val TAG = LiveStudioLoudspeakerView::class.java.simpleName

        private val TEXT_COLOR_DEFAULT = Color.parseColor("#FFFFFF")
        private val TEXT_COLOR_HIGHLIGHT = Color.parseColor("#FFF867")
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val mViewBinding: ViewLiveStudioLoudspeakerBinding =
        ViewLiveStudioLoudspeakerBinding.inflate(LayoutInflater.from(context), this)

    private var runwayClickCallback : (() -> Unit) ? = null

    /**
     * One listener serves both runways, so onAnimationStart compares the animator instance to
     * decide which runway to reveal.
     */
    private val mRunwayAnimatorListener : AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            if (animation == mViewBinding.loudspeakerHornRunway.mTranslatorAnimator) {
                mViewBinding.loudspeakerHornRunway.visibility = VISIBLE
            } else if (animation == mViewBinding.loudspeakerOtherRunway.mTranslatorAnimator) {
                mViewBinding.loudspeakerOtherRunway.visibility = VISIBLE
            }
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // Both runways are hidden rather than only the finished one, so the next message
            // starts from a blank strip whatever type it has.
            mViewBinding.loudspeakerHornRunway.visibility = INVISIBLE
            mViewBinding.loudspeakerOtherRunway.visibility = INVISIBLE
            // Starting the next message from here is what drains the queue; the running check
            // passes because this animator has just ended.
            startHornAnimation()
        }
    }

    /**
     * The listener is attached in init, after mViewBinding and the listener itself are
     * initialised, since Kotlin runs property initialisers and init blocks in declaration order.
     */
    init {
        mViewBinding.loudspeakerHornRunway.mTranslatorAnimator.addListener(mRunwayAnimatorListener)
        mViewBinding.loudspeakerOtherRunway.mTranslatorAnimator.addListener(mRunwayAnimatorListener)
    }

    /**
     * Pending messages in play order; startHornAnimation consumes the head and appendRunwayToList
     * adds at either end.
     */
    private val mRunwayList: MutableList<ChatMessageEntity.TopRunway> = mutableListOf()

    /**
     * A null runway is dropped without touching the queue or playback.
     */
    fun broadcastLoudspeaker(isAnchor: Boolean, topRunway: ChatMessageEntity.TopRunway?) {
        if (topRunway == null) return
        appendRunwayToList(topRunway)
    }

    fun bindGameRunwayClickListener(runwayClickCallback: () -> Unit) {
        this.runwayClickCallback = runwayClickCallback
    }

    /**
     * Both runways share one queue, so a message of either kind must wait while any runway is
     * still moving.
     */
    private fun isHornAnimationRunning() : Boolean {
        return mViewBinding.loudspeakerHornRunway.isTranslateAnimationRunning() || mViewBinding.loudspeakerOtherRunway.isTranslateAnimationRunning()
    }

    private fun appendRunwayToList(topRunway: ChatMessageEntity.TopRunway) {
        // For example, with A playing and B waiting, a type 109 message C arrives: the queue
        // becomes [C, B] and C plays as soon as A ends.
        if (topRunway.type == 109) {
            // 类型 109 的跑道插队到队列最前面
            // 当前正在播放的跑道结束后直接播放它
            mRunwayList.add(0, topRunway)
        } else {
            mRunwayList.add(topRunway)
        }
        startHornAnimation()
    }

    private fun startHornAnimation() {
        // The check makes repeated calls harmless; a message added mid-animation waits for
        // onAnimationEnd.
        if (isHornAnimationRunning()) {
            return
        }

        // On an empty queue nothing is started, which ends the chain of playback until a new
        // message is added.
        mRunwayList.removeFirstOrNull()?.let {
            when (it.type) {
                1 -> {
                    val runwayBuilder = com.brivatix.common.util.SpannableStringBuilderUtils()
                    // Highlighted fields alternate with fixed connector text in the default color,
                    // and the finished line goes to the other runway.
                    runwayBuilder.append(it.nickName, TEXT_COLOR_HIGHLIGHT) { }
                        .append("\u5728", TEXT_COLOR_DEFAULT)
                        .append(it.gameName, TEXT_COLOR_HIGHLIGHT)
                        .append("\u4e2d", TEXT_COLOR_DEFAULT)
                        .append(it.behavior, TEXT_COLOR_DEFAULT)
                        .append(",", TEXT_COLOR_DEFAULT)
                        .append(it.winGameCoin, TEXT_COLOR_HIGHLIGHT)
                        .append(".", TEXT_COLOR_DEFAULT)
                    mViewBinding.loudspeakerOtherRunway.setContentText(runwayBuilder.build())
                    // The click is forwarded to whatever callback bindGameRunwayClickListener last
                    // stored; before that the tap does nothing.
                    mViewBinding.loudspeakerOtherRunway.setOnClickListener(View.OnClickListener {
                        runwayClickCallback?.invoke()
                    })
                }
                3 -> {
                    val runwayBuilder = com.brivatix.common.util.SpannableStringBuilderUtils()
                    // Each detailHtml item becomes one colored segment; a malformed color string
                    // makes Color.parseColor throw.
                    it.detailHtml?.forEach { text ->
                        runwayBuilder.append(text.string, Color.parseColor(text.color))
                    }
                    mViewBinding.loudspeakerOtherRunway.setContentText(runwayBuilder.build())
                    mViewBinding.loudspeakerOtherRunway.setOnClickListener(View.OnClickListener {
                        runwayClickCallback?.invoke()
                    })
                }
                // Both types go to the horn runway: type 4 puts the nickname in its own field and
                // shows the placeholder, type 109 prefixes the detailHtml segments and hides the
                // placeholder.
                4, 109 -> {
                    val runwayBuilder = com.brivatix.common.util.SpannableStringBuilderUtils()
                    if (it.type == 4) {
                        it.nickName?.let {
                            mViewBinding.loudspeakerHornRunway.setTvNickName(it)
                        }
                        mViewBinding.loudspeakerHornRunway.setIvLoudspeakerPlaceholder(View.VISIBLE)
                    } else {
                        it.detailHtml?.forEach { text ->
                            runwayBuilder.append(text.string, Color.parseColor(text.color))
                        }
                        mViewBinding.loudspeakerHornRunway.setIvLoudspeakerPlaceholder(View.GONE)
                    }
                    // detail is appended last in both cases, so for type 4 it is the whole text
                    // and for type 109 it follows the detailHtml segments.
                    runwayBuilder.append(it.detail, TEXT_COLOR_DEFAULT)
                    val runwayText = runwayBuilder.build()
                    mViewBinding.loudspeakerHornRunway.setContentText(runwayText)
                    // This horn branch clears the tap handler on the other runway.
                    mViewBinding.loudspeakerOtherRunway.setOnClickListener(null)
                }
                else -> {
                    val runwayBuilder = SpannableStringBuilderUtils()
                    // Every type not matched above is built from detailHtml alone and shown on the
                    // other runway without a tap handler.
                    it.detailHtml?.forEach { text ->
                        runwayBuilder.append(text.string, Color.parseColor(text.color))
                    }

                    val runwayText = runwayBuilder.build()
                    mViewBinding.loudspeakerOtherRunway.setContentText(runwayText)
                    mViewBinding.loudspeakerOtherRunway.setOnClickListener(null)
                }
            }
        }
    }
}
