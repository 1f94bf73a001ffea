package com.lorvedor.module.livestudio.fragment.studio

import android.app.Activity
import android.text.TextUtils
import com.lorvedor.evlivemodule.listener.ILiveStudioPrepareListener
import com.lorvedor.evlivemodule.listener.IUserStudioActionListener
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.activity.BaseRoomActivity
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.GuardianUpgradeEntity
import com.lorvedor.module.livestudio.bean.message.KickUserMessage
import com.lorvedor.module.livestudio.bean.message.NobleOpenMessageEntity
import com.lorvedor.module.livestudio.bean.message.ShutupMsgEntity
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.bean.message.VideoSwitchEntity
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.dialog.KickUserResultDialog
import com.lorvedor.module.livestudio.dialog.OpenGuardSuccessDialog
import com.lorvedor.module.livestudio.extension.transferToGiftRedEnvelope
import com.lorvedor.module.livestudio.manager.LiveRoomLiveActivityManager
import com.lorvedor.module.livestudio.manager.LiveRoomMiddleRightWatcherComponentManager
import com.lorvedor.module.livestudio.manager.LiveStudioGrabSeatManager
import com.lorvedor.module.livestudio.manager.LiveStudioRedEnvelopeManager
import com.lorvedor.module.livestudio.parser.ICustomMessageParser
import com.lorvedor.module.livestudio.util.AnchorInfoUtils
import com.lorvedor.module.livestudio.view.OnCommentEditorListener
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioCommentReplyListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.brivatix.commen.util.FastToast
import com.brivatix.commen.util.StringUtils
import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.Logger
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.studio.WishInfo

open class LiveStudioFragment : BaseWatcherFragment(),
    ILiveStudioPrepareListener,
    EVMediaPlayerView.IMediaPlayerStatusMonitor,
    OnCommentEditorListener,
    IUserStudioActionListener,
    ILiveStudioUserInfoClickListener,
    ILiveStudioCommentReplyListener {

    private val TAG: String = LiveStudioFragment::class.java.simpleName

    private var mLiveStudioRedEnvelopeManager: LiveStudioRedEnvelopeManager? = null
    private var mLiveRoomActivityManager: LiveRoomLiveActivityManager? = null
    private var mLiveRoomMiddleRightComponentManager: LiveRoomMiddleRightWatcherComponentManager? =
        null
    private var mLiveStudioGrabSeatManager: LiveStudioGrabSeatManager? = null
    private var seatInfoEntity: SeatInfoEntity? = null
    var liveStudioCommentInfo: LiveStudioCommentInfo? = null
    private var mHourRankTop: ChatMessageEntity.HourRankTop? = null
    protected var mIncludeLiveStudioViewsBinding: IncludeLiveStudioViewsBinding? = null

    /**
     * Receives parsed custom room messages and passes them to this fragment's views and managers.
     * It is inner so it can reach the fragment's fields, and any handler whose manager or binding
     * is still null does nothing.
     */
    inner class StudioCustomMessageParser : ICustomMessageParser {

        override fun onBuyNobleMsg(mBuyNobleMsg: NobleOpenMessageEntity) {
            Logger.i(TAG, "贵族开通消息=" + GsonUtils.toJson(mBuyNobleMsg))

            seatInfoEntity?.also {
                // The message counts as the local seat's own only when level1 and its name are
                // both present and match. A null on either side means nothing is updated.
                val isMyMessage: Boolean =
                    it.level1?.name?.let { name -> name == mBuyNobleMsg.name }
                        ?: false
                if (isMyMessage) {
                    // The old values are read before level1 is overwritten with the values from
                    // the message.
                    val oldVal = it.level1?.isLive_stealth ?: false
                    val oldNobleLevel = it.level1?.noble_level

                    it.level1?.isLive_stealth = mBuyNobleMsg.isLive_stealth
                    it.level1?.noble_level = mBuyNobleMsg.noble_level

                    if (oldVal == mBuyNobleMsg.isLive_stealth) {
                        mBuyNobleMsg.noble_level
                    }
                }
            }
        }

        override fun onLevelMessageEntity(mLevelMessageEntity: ChatMessageEntity.LevelMessageEntity) {
            var isWholeRoomNotify = false
            Logger.i(TAG, "用户等级升级=" + GsonUtils.toJson(mLevelMessageEntity))
            // Messages about other users are broadcast only when the server flags them whole-room.
            // The user's own upgrade is always shown.
            isWholeRoomNotify = mLevelMessageEntity.isWholeRoom

            if (!TextUtils.isEmpty(LoginCache.getName()) && LoginCache.getName().equals(
                    mLevelMessageEntity.name
                )
            ) {
                val user = AppLocalConfig.getUser()
                isWholeRoomNotify = true
                // levelType 1 sets userLevel, and 2 sets vipLevel plus the seat's vip_level. Any
                // other type saves the user unchanged.
                if (mLevelMessageEntity.levelType == 1) {
                    user?.userLevel = "" + mLevelMessageEntity.level
                } else if (mLevelMessageEntity.levelType == 2) {
                    user?.vipLevel = "" + mLevelMessageEntity.level
                    seatInfoEntity?.level1?.vip_level = mLevelMessageEntity.level
                }
                AppLocalConfig.saveUser(user)
            }

            mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.updateWatcherStatus(
                mLevelMessageEntity.name,
                mLevelMessageEntity.level
            ) { _, _ -> }

            liveStudioCommentInfo?.also {
                // The comment level only ever goes up, and an unparsable lvl counts as 0. For
                // example, with lvl "12", level 15 stores "15" but level 10 keeps "12".
                if (mLevelMessageEntity.level > StringUtils.formatToLong(it.lvl, 0L)) {
                    liveStudioCommentInfo?.lvl = "" + mLevelMessageEntity.level
                }
            }

            //判断是否是全局广播消息
            if (isWholeRoomNotify) {
                val isAnimation = mLevelMessageEntity.isAnimation

                mLevelMessageEntity.msgHtml?.also {
                    val msgBuilder = StringBuilder()
                    // An empty fragment list appends nothing. Otherwise the fragments are joined
                    // with no separator after the "系统消息 " prefix.
                    if (it.isNotEmpty()) {
                        msgBuilder.append("系统消息 ")
                        it.forEach { hs ->
                            msgBuilder.append(hs.string)
                        }
                        mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.appendSystemMessage(
                            msgBuilder.toString()
                        )
                    }
                }
            }
        }

        override fun onShutUp(shutUp: ShutupMsgEntity) {
            // Messages without a user name are ignored. stp == 1 is passed through as the flag.
            shutUp.nm?.let { nm ->
                AnchorInfoUtils.setShutUpUserList(shutUp.stp == 1, nm)
            }
            Logger.e("onShutUp", "你走了这里")
        }

        override fun onSwitchStudio(videoSwitchEntity: VideoSwitchEntity?) {
            FastToast.show(getApplicationContext(), "正在跳转至付费直播...")
            // The toast appears even when vid is missing, and in that case the current room stays
            // open.
            val vid = videoSwitchEntity?.vid ?: return
            // The activity reference is kept before finish() so it can still start the next
            // watcher screen.
            val currentActivity = activity as Activity
            currentActivity.finish()
            LiveStudioWatcherActivity.startActivity(currentActivity, vid, null, true)
        }

        override fun onStudioVideoPriceChanged(videoModifyPrice: VideoModifyPrice?) {
            //判断否是直播间管理员或者超级馆长
            FastToast.show(context, "主播改价了，得补差价后再看...")
            // A null role check compares unequal to true, so an unknown role takes the
            // pay-the-difference path.
            if (AppLocalConfig.checkIsLiveManager(mLiveStudioParams.anchorName) != true && AppLocalConfig.checkIsSuperManager() != true) {
                // A missing price counts as 0. For example, current 50 and origin 30 give a
                // difference of 20, while a missing currentPrice gives a value of 0 or less and
                // returns.
                val priceDiff = (videoModifyPrice?.currentPrice
                    ?: 0L) - (videoModifyPrice?.originPrice ?: 0L)

                if (priceDiff <= 0) {
                    FastToast.show(context, "差价不能小于等于0")
                    return
                }
                mUserModel.assets {
                }
            } else {
                // Live managers and super managers switch straight to the room in vid without the
                // price-difference check.
                val baseRoomActivity = activity as BaseRoomActivity
                // Any exception thrown while switching rooms ends the handler silently.
                try {
                    baseRoomActivity.let {
                        videoModifyPrice?.vid?.let {
                            LiveStudioManager.liveRoomToAnotherLiveRoom(baseRoomActivity, it)
                        }
                    }
                } catch (ignored: Exception) {
                    return
                }
            }
        }

        override fun onKickedOutRoom(kickUserMessage: KickUserMessage?) {
            //判断否是直播间管理员或者超级馆长
            if (AppLocalConfig.checkIsLiveManager(mLiveStudioParams.anchorName) == true || AppLocalConfig.checkIsSuperManager() == true) {
                kickUserMessage?.apply {
                    sys_msg?.also {
                        mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.appendSystemMessage(
                            it
                        )
                    }
                }
            }
            mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.removeWatcher(kickUserMessage?.name)
            val name = LoginCache.getName()
            // Only the kicked user sees the dialog, and closing it finishes the host activity.
            if (name.equals(kickUserMessage?.name)) {
                //自己被踢出
                KickUserResultDialog(
                    requireActivity(),
                    2,
                    kickUserMessage?.content
                ) {
                    activity?.finish()
                }.show()
            }
        }

        override fun onHourRankTop(mHourRankTop: ChatMessageEntity.HourRankTop?) {
            // The entity is stored even when it is null, so a null message clears the kept value.
            this@LiveStudioFragment.mHourRankTop = mHourRankTop
            mHourRankTop?.let {
                // return@let null makes let yield null, so the run branch below also calls
                // nsUserOper(null) when the entity has no user.
                val user = it.user ?: return@let null
                nsUserOper(user.apply {
                    startTime = it.startTime
                    endTime = it.endTime
                })
            } ?: run {
                nsUserOper(null)
            }
        }

        override fun onBecomeGuardian(mHourRankCancel: ChatMessageEntity.BecomeGuardian) {
            // The dialog appears only for the user named in the message. A missing title or
            // nickname is shown as an empty string.
            if (mHourRankCancel.userName == LoginCache.getName()) {
                OpenGuardSuccessDialog(
                    requireContext(),
                    false,
                    mHourRankCancel.guardianTitle ?: "",
                    mLiveStudioParams.anchorNickname ?: ""
                ).show()
            }
        }

        override fun onGuardianUpgradeEntity(mHourRankCancel: GuardianUpgradeEntity) {
            com.brivatix.commen.util.Logger.i(
                "OpenGuardSuccessDialog==onGuardianUpgradeEntity+ 客户端",
                (mHourRankCancel.title + mHourRankCancel.message)
            )
            if (mHourRankCancel.name == LoginCache.getName()) {
                // When no app module service loads, no level-up dialog is shown.
                AutoService.loadAppModuleService()?.showGuardLevelUp(
                    requireActivity(),
                    mHourRankCancel.message,
                    mHourRankCancel.privileges
                )
            }
        }


        override fun onHourRankCancel(mHourRankCancel: ChatMessageEntity.HourRankCancel) {
        }

        override fun onHotRedEnvelop(redEnvelop: ChatMessageEntity.RedEnvelop) {
            // Hot and gift envelopes go through the same conversion and differ only in which
            // manager method receives them.
            mLiveStudioRedEnvelopeManager?.updateHotRedEnvelop(redEnvelop.transferToGiftRedEnvelope())
        }

        override fun onGiftRedEnvelop(redEnvelop: ChatMessageEntity.RedEnvelop) {
            mLiveStudioRedEnvelopeManager?.updateGiftRedEnvelope(redEnvelop.transferToGiftRedEnvelope())
        }

        override fun onWishInfoEvent(wishInfo: WishInfo) {
            mLiveRoomActivityManager?.updateWishStatus(wishInfo)
        }

        override fun onSoloInformation(soloInfo: OneToOneEntity) {
            mLiveRoomMiddleRightComponentManager?.configureLiveSoloIconVisibilityByLoop(soloInfo)
        }

        override fun onSeatOrderChanged(grabSeatChanged: ChatMessageEntity.GrabSeatChanged  ) {
            // When userRanks is null, the contribution rank stays unchanged.
            grabSeatChanged.userRanks?.also {
                mLiveStudioGrabSeatManager?.updateContributionRank(it)
            }
        }

        override fun onGrabBenchInfo(grabBenchInfo: ChatMessageEntity.GrabBenchResult) {
        }

        override fun onGrabBenchResult(grabBenchResult: ChatMessageEntity.GrabBenchResult) {
        }

        override fun onGrabBenchStart(benchStart: ChatMessageEntity.GrabBenchStart) {
        }
    }


}
