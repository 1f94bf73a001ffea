package com.lorvedor.module.livestudio.fragment.studio

import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import com.lorvedor.evlivemodule.listener.ILiveStudioPrepareListener
import com.lorvedor.evlivemodule.listener.IUserStudioActionListener
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioHistoryComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveFansGroupComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveGift
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRedEnvelopeInfo
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.extension.transferCommentInfoList
import com.lorvedor.module.livestudio.extension.transferGiftItemEntityList
import com.lorvedor.module.livestudio.extension.transferRedEnvelopeInfoList
import com.lorvedor.module.livestudio.manager.LiveStudioRedEnvelopeManager
import com.lorvedor.module.livestudio.view.OnCommentEditorListener
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioCommentReplyListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.brivatix.commen.util.formatToInt
import com.brivatix.commen.util.formatToLong
import com.brivatix.common.util.Logger
import com.brivatix.live.watcher.view.EVMediaPlayerView
import java.util.ArrayList

/**
 * Watcher live-room screen that routes SDK callbacks for public chat, fans-group chat, gifts and
 * red envelopes into the bound views. Each handler carries the SDK annotation it serves. All view
 * access goes through nullable bindings, so events that arrive while the bindings are null have no
 * visible effect.
 */
open class LiveStudioFragment : BaseWatcherFragment(), ILiveStudioPrepareListener,
    EVMediaPlayerView.IMediaPlayerStatusMonitor, OnCommentEditorListener, IUserStudioActionListener,
    ILiveStudioUserInfoClickListener, ILiveStudioCommentReplyListener {
    protected var mViewBinding: FragmentLiveStudioBinding? = null
    protected var mIncludeLiveStudioViewsBinding: IncludeLiveStudioViewsBinding? = null

    private var mLiveStudioRedEnvelopeManager: LiveStudioRedEnvelopeManager? = null

    /**
     * Shared by the public and fans-group handlers and never cleared here, so once an own message
     * is recorded from either channel, own messages in both channels are dropped.
     */
    private var liveStudioCommentInfo: LiveStudioCommentInfo? = null  // 个人信息

    // ---------------------------------全球聊天频道-------EVLive sdk 全球聊天频道------------------------------------------------------------------------
    @EVLiveStudioHistoryComment
    fun onEVLiveStudioHistoryComment(commentList: ArrayList<LiveStudioCommentInfo>) {
        Logger.i("HistoryComment", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("HistoryComment", "┃ 收到历史聊天记录【${commentList.size}】条")
        Logger.i("HistoryComment", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.appendHistoryMessage(
            commentList.transferCommentInfoList(
                mLiveStudioParams.anchorFansGroupName,
                mLiveStudioParams.anchorFansGroupLevel.formatToInt()
            )
        )
        // Unlike live comments, history raises the hint whenever it is hidden, whether or not the
        // list is visible.
        if (mIncludeLiveStudioViewsBinding?.ivPublicChannelNewMsgHint?.isVisible == false) {
            mIncludeLiveStudioViewsBinding?.ivPublicChannelNewMsgHint?.visibility = View.VISIBLE
        }
    }

    @EVLiveStudioReceiveComment
    fun onEVLiveStudioReceiveComment(commentList: ArrayList<LiveStudioCommentInfo>) {
        Logger.i("ReceiveComment", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("ReceiveComment", "┃ 收到消息【${commentList.size}】条")
        Logger.i("ReceiveComment", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        // 去掉 tp 为 3 的消息；自己的消息只在尚未记录时保留，并记录最近一条
        val iterator = commentList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().tp == "3") {
                iterator.remove()
            }
        }
        // Runs after the tp filter, so a dropped tp "3" message never becomes the recorded own
        // message. An own message is kept only while liveStudioCommentInfo is null, and every
        // later one is removed, even within the same batch: with two own messages and a null
        // field, the first stays and the second goes.
        val i = commentList.iterator()
        while (i.hasNext()) {
            val next = i.next()
            if (TextUtils.equals(next.getName(), LoginCache.getName())) {
                if (liveStudioCommentInfo != null) {
                    i.remove()
                }
                liveStudioCommentInfo = next
            }
        }
        mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.appendMessage(
            commentList.transferCommentInfoList(
                mLiveStudioParams.anchorFansGroupName,
                mLiveStudioParams.anchorFansGroupLevel.formatToInt()
            )
        )
        // The hint is raised only while the public list itself is hidden; a null binding leaves
        // the hint untouched.
        if (mIncludeLiveStudioViewsBinding?.ivPublicChannelNewMsgHint?.isVisible == false
            && mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.isVisible != true
        ) {
            mIncludeLiveStudioViewsBinding?.ivPublicChannelNewMsgHint?.visibility = View.VISIBLE
        }
    }

    // ---------------------------------粉丝群聊天频道---------EVLiveSdk 粉丝群聊天频道----------------------------------------------------------------------
    @EVLiveStudioReceiveFansGroupComment
    fun onEVLiveStudioReceiveFansGroupComment(commentList: ArrayList<LiveStudioCommentInfo>) {
        Logger.i("ReceiveFansGroupComment", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("ReceiveFansGroupComment", "┃ 收到粉丝团消息【${commentList.size}】条")
        Logger.i("ReceiveFansGroupComment", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        // Same own-message rule as the public channel, but without the tp "3" filter.
        val i = commentList.iterator()
        while (i.hasNext()) {
            val next = i.next()
            if (TextUtils.equals(next.getName(), LoginCache.getName())) {
                if (liveStudioCommentInfo != null) {
                    i.remove()
                }
                liveStudioCommentInfo = next
            }
        }
        mIncludeLiveStudioViewsBinding?.liveStudioFansCommentListView?.appendMessage(
            commentList.transferCommentInfoList(
                mLiveStudioParams.anchorFansGroupName,
                mLiveStudioParams.anchorFansGroupLevel.formatToInt()
            )
        )
        // Raised only while the fans list is hidden.
        if (mIncludeLiveStudioViewsBinding?.ivFansChannelNewMsgHint?.isVisible == false
            && mIncludeLiveStudioViewsBinding?.liveStudioFansCommentListView?.isVisible != true
        ) {
            mIncludeLiveStudioViewsBinding?.ivFansChannelNewMsgHint?.visibility = View.VISIBLE
        }
    }

    // ---------------------------------礼物-EVLiveSDK 礼物--------------------------------------------------------------------------------------------
    @EVLiveStudioReceiveGift
    fun onEVLiveStudioReceiveGift(giftList: ArrayList<LiveStudioGiftInfo>) {
        Logger.i("ReceiveGift", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("ReceiveGift", "┃ 收到礼物【${giftList.size}】个")
        Logger.i("ReceiveGift", "┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        // Every gift is also echoed into the public comment list before any animation is queued.
        giftList.transferGiftItemEntityList().forEach {
            mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.appendGiftMessage(it)
        }
        for (info in giftList) {
            Logger.i("ReceiveGift", "┃ 收到礼物 -> $info")
            // 判断gm和gcm是否为空
            if (info.gm.isNullOrEmpty() && info.gcm.isNullOrEmpty()) {
                // With neither gm nor gcm set, the gift plays as a plain animation keyed by id and
                // count.
                mViewBinding?.giftPlayerView?.addAnimation(
                    info.giftId.formatToInt(),
                    info.giftCount.formatToInt()
                )
            } else {
                // One of gcm or gm may still be empty here; only both empty takes the plain path.
                mViewBinding?.giftPlayerView?.addGraffitiAnimation(
                    info.gcm,
                    info.gm,
                    info.giftId.formatToInt(),
                    info.gintvl.formatToLong(),
                    info.gcple.formatToLong()
                )
            }
            // Called for every gift, whichever animation path was taken.
            mViewBinding?.giftPlayerView?.show(
                info.ls,
                info.avatar,
                info.nickname,
                info.giftId.formatToInt(),
                info.giftCount.formatToInt()
            )
        }
        // Called once after the whole batch, so the gift player draws above its sibling views.
        mViewBinding?.giftPlayerView?.bringToFront()
        Logger.i("ReceiveGift", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
    }

    // ---------------------------------红包-EVLiveSDK 红包--------------------------------------------------------------------------------------------
    /**
     * 收到红包
     */
    @EVLiveStudioRedEnvelopeInfo
    fun onEVLiveStudioRedEnvelopeInfo(redEnvelopeList: ArrayList<LiveStudioRedEnvelopeInfo>) {
        Logger.i("ReceiveRedEnvelope", "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        Logger.i("ReceiveRedEnvelope", "┃ 🧧收到红包【${redEnvelopeList.size}】个")
        Logger.i("ReceiveRedEnvelope", "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
        // Dropped when no red envelope manager is set.
        mLiveStudioRedEnvelopeManager?.updateRedEnvelopes(redEnvelopeList.transferRedEnvelopeInfoList())
    }
}
