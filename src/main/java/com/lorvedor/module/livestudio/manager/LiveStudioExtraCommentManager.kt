/*
 * Feeds extra-comment and loudspeaker IM payloads into the live comment list, and opens web
 * dialogs when lottery, recharge or system messages in that list are clicked. parse hands each
 * JSON string to two parser subclasses, whose callbacks append to the comment list. Recharge
 * messages are appended as entities, and top-runway messages of type 2 as assembled text. The
 * three click listeners are set on the comment list during construction. Lottery and recharge
 * clicks are ignored for the anchor, and every click needs a non-null activity to obtain a
 * fragment manager.
 */
package com.lorvedor.module.livestudio.manager

import android.graphics.Color
import android.text.SpannableStringBuilder
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.EnterRoomRunWayEntity
import com.lorvedor.module.livestudio.parser.AbsExtraCommentMessageParser
import com.lorvedor.module.livestudio.parser.AbsLoudspeakerMessageParser
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioLotteryMessageClickListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioRechargeMessageClickListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioSystemMessageClickListener
import com.brivatix.common.util.SpannableStringBuilderUtils
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.AppConfig

class LiveStudioExtraCommentManager constructor(val fragmentActivity: FragmentActivity?,
                                                val liveStudioCommentListView: LiveStudioCommentListView,
                                                val isAnchor: Boolean) : LifecycleObserver, ILiveStudioLotteryMessageClickListener,
        ILiveStudioRechargeMessageClickListener, ILiveStudioSystemMessageClickListener {

    companion object {

        private val TAG: String = LiveStudioExtraCommentManager::class.java.simpleName
    }


    /**
     * Inner classes, so their callbacks can reach this manager's liveStudioCommentListView. Both
     * parsers are created once, at construction.
     */
    private val mExtraCommentMessageParser = ExtraCommentMessageParser()
    private val mLoudspeakerMessageParser = LoudspeakerMessageParser()


    init {
        // The comment list keeps a reference to this manager as its click listener for all three
        // message kinds.
        liveStudioCommentListView.setILiveStudioLotteryMessageClickListener(this)
        liveStudioCommentListView.setILiveStudioRechargeMessageClickListener(this)
        liveStudioCommentListView.setILiveStudioSystemMessageClickListener(this)
    }

    fun parse(json: String?) {
        // The same string goes to both parsers, in this order; which message kinds each one
        // extracts is decided by its base class.
        mExtraCommentMessageParser.parse(json)
        mLoudspeakerMessageParser.parse(json)
    }

    override fun onLiveStudioLotteryMessageClick() {
        // Only viewers get the lottery page, so for the anchor the click does nothing.
        if (isAnchor) return
        // A null activity or a missing lottery URL ends the click silently.
        val mFragmentManager = fragmentActivity?.supportFragmentManager ?: return;
        val lotteryDrawUrl = AppConfig.lotteryDrawUrl ?: return
        // The vid comes from AnchorInfoUtils.getVid(), and the dialog opens at 70% of the screen
        // height.
        WebViewBottomDialog.Builder(mFragmentManager)
                .setUrl(lotteryDrawUrl)
                .addParam("vid", AnchorInfoUtils.getVid())
                .addParam("sessionid", LoginCache.sessionId)
                .setHeightPercent(0.7f)
                .create()
                .show()
    }

    override fun onLiveStudioRechargeMessageClick() {
        if (isAnchor) return
        val mFragmentManager = fragmentActivity?.supportFragmentManager ?: return
        // Unlike the lottery dialog, no vid or session id is added to the recharge page.
        val dailyRechargeUrl = AppConfig.getDailyRechargeUrl() ?: return
        WebViewBottomDialog.Builder(mFragmentManager)
                .setUrl(dailyRechargeUrl)
                .setHeightPercent(0.7f)
                .create()
                .show()

    }

    /**
     * Has no anchor check, so system-message links open for both roles, at full screen height
     * (1f).
     */
    override fun onLiveStudioSystemMessageUrlClick(url: String) {
        val mFragmentManager = fragmentActivity?.supportFragmentManager ?: return
        WebViewBottomDialog.Builder(mFragmentManager)
                .setUrl(url)
                .setHeightPercent(1f)
                .create()
                .show()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onParentPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onParentResume() {

    }


    private inner class ExtraCommentMessageParser : AbsExtraCommentMessageParser() {

        override fun onGoddessCardMessage(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity) {

        }

        override fun onSuperLotteryMessage(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity) {

        }

        override fun onLuckyLotteryMessage(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity) {

        }

        override fun onRechargeMessage(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity) {
            // Among the extra-comment kinds handled here, this is the one that adds anything to
            // the comment list.
            liveStudioCommentListView.appendRechargeMessage(extraCommentEntity)
        }

    }

    private inner class LoudspeakerMessageParser : AbsLoudspeakerMessageParser() {

        override fun onEnterRoom(enterRoom: EnterRoomRunWayEntity?) {

        }


        override fun onTopRunway(topRunWay: ChatMessageEntity.TopRunway) {
            // Runways of other types are ignored. Color.parseColor throws IllegalArgumentException
            // for a color string it cannot parse, and nothing here catches it.
            if (topRunWay.type == 2) {
                val stringBuilderUtils = SpannableStringBuilderUtils()
                topRunWay.detailHtml?.forEach {
                    stringBuilderUtils.append(it.string, Color.parseColor(it.color))
                }
                val spannableStringBuilder: SpannableStringBuilder = stringBuilderUtils.build()
                // toString() keeps only the plain text. For segments "Lucky " in red and "win" in
                // green, the list receives "Lucky win". A null detailHtml still appends an empty
                // string.
                liveStudioCommentListView.appendLuckyGiftMessage(spannableStringBuilder.toString())
            }
        }

        override fun onRunway(runway: ChatMessageEntity.RunwayEntity?) {
        }

        override fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity) {

        }
    }
}
