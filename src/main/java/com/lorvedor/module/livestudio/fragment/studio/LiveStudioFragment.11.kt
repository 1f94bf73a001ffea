package com.lorvedor.module.livestudio.fragment.studio

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.lorvedor.evlivemodule.listener.ILiveStudioPrepareListener
import com.lorvedor.evlivemodule.listener.IUserStudioActionListener
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.module.livestudio.bean.activity.ManagerControllerEntity
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.manager.LiveRoomLiveActivityManager
import com.lorvedor.module.livestudio.manager.LiveStudioGrabSeatManager
import com.lorvedor.module.livestudio.parser.ICustomMessageParser
import com.lorvedor.module.livestudio.util.doUpdateManagerStatus
import com.lorvedor.module.livestudio.util.animationUtil.setGiftAwardEntityView
import com.lorvedor.module.livestudio.view.OnCommentEditorListener
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.lorvedor.sdk.network.util.LoginCache
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioCommentReplyListener
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioUserInfoClickListener
import com.brivatix.commen.util.formatToInt
import com.brivatix.common.util.Logger
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.talteren.network.bean.SeatInfoEntity
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.JvmStatic

// This file shows part of the class LiveStudioFragment: its companion factories
// and the inner parser that receives chat and studio messages and passes them to the views.
// Members used here, declared in other parts:
//   val mViewBinding: FragmentLiveStudioBinding?
//   private val mLiveStudioAnchorTaskModel: LiveStudioAnchorTaskModel
class LiveStudioFragment : BaseWatcherFragment(), ILiveStudioPrepareListener,
        EVMediaPlayerView.IMediaPlayerStatusMonitor, OnCommentEditorListener,
        IUserStudioActionListener, ILiveStudioUserInfoClickListener,
        ILiveStudioCommentReplyListener {

    companion object {
        @JvmStatic
        fun newInstance(vid: String, compensationPriceDifference: String? = null) = LiveStudioFragment().apply {
            // compensationPriceDifference may be null, and is stored as null under its key.
            arguments = Bundle().apply {
                putString("ARG_VID", vid)
                putString("ARG_COMPENSATION_PRICE_DIFFERENCE", compensationPriceDifference)
            }
        }

        @JvmStatic
        fun startEmptyStudio(anchorName: String) = LiveStudioFragment().apply {
            // The anchor name is stored under ARG_VID, and ARG_IS_LIVING is set to false.
            // newInstance never sets ARG_IS_LIVING.
            arguments = Bundle().apply {
                putString("ARG_VID", anchorName)
                putBoolean("ARG_IS_LIVING", false)
            }
        }

        private val TAG: String = LiveStudioFragment::class.java.simpleName


    }

    /**
     * Public to read, but only this class can assign it.
     */
    protected var mIncludeLiveStudioViewsBinding: IncludeLiveStudioViewsBinding? = null
        private set

    private var fansType: Int = 0
    private var mLiveRoomActivityManager: LiveRoomLiveActivityManager? = null
    private var mLiveStudioGrabSeatManager: LiveStudioGrabSeatManager? = null
    private  var seatInfoEntity: SeatInfoEntity? = null
    inner class StudioCustomMessageParser : ICustomMessageParser {
        override fun updateHotHour(hourHotEntityChange: HourHotEntity) {
            Logger.i(TAG, "接收到小时榜更新数据消息:(${hourHotEntityChange.timeStamp})")
            mLiveRoomActivityManager?.refreshHotHourRankViewData(hourHotEntityChange)
        }

        override fun updateManagerStatus(managerData: ManagerControllerEntity) {
            // The manager dialog handling runs only when the change concerns the logged-in user.
            if (managerData.name == LoginCache.name) {
                doUpdateManagerStatus(managerData, childFragmentManager)
            }
            // The watcher list is updated for every user. Removing a manager passes level 0
            // instead of the entity's level.
            mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.updateWatcherStatus(
                    managerData.name,
                    if (managerData.isDeleteManager) 0 else managerData.level,
                    { _, _ -> }
            )
        }

        /**
         * 接收到爆奖消息
         */
        override fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity) {
            Logger.e("onGiftAward", "收到爆奖信息：$giftAwardEntity")
            mIncludeLiveStudioViewsBinding?.let { viewBinding ->
                viewBinding.receiveLuckyView?.let {
                    // The lambda passed here hides the lucky view again.
                    setGiftAwardEntityView(giftAwardEntity, it,
                            { it.visibility = View.GONE })
                }
            }
            // The award burst data is refreshed even when receiveLuckyView is absent.
            mLiveRoomActivityManager?.refreshAwardBurstData(
                giftAwardEntity.isExplosion,
                giftAwardEntity.percentage
            )
        }

        /**
         * 接收到弹幕消息
         */
        override fun onBarrage(barrageEntity: ChatMessageEntity.BarrageEntity?) {
            Logger.i(TAG, "接收到弹幕消息:(${barrageEntity})  isLiveStealth = ${barrageEntity?.isLiveStealth}")
            // A null entity still reaches addBarrage, with every argument null.
            mIncludeLiveStudioViewsBinding?.danmakuView?.addBarrage(barrageEntity?.isLiveStealth, barrageEntity?.name
                    , barrageEntity?.nickname, barrageEntity?.logo, barrageEntity?.content)
        }

        /**
         * 接收到世界喇叭消息
         */
        override fun onWorldLoudspeaker(worldLoudspeaker: ChatMessageEntity.WorldLoudspeakerEntity?) {
            Logger.i(TAG, "接收到世界喇叭消息:(${worldLoudspeaker?.content})")
            // Passes an empty string in the first position, where onBarrage passes the stealth
            // flag.
            mIncludeLiveStudioViewsBinding?.danmakuView?.addWorldLoudspeaker(""
                    , worldLoudspeaker?.nickname, worldLoudspeaker?.logo, worldLoudspeaker?.content)
        }

        /**
         * 接收到点赞消息
         */
        override fun onThumbsUpReward(praiseMmdEntity: ChatMessageEntity.PraiseMmdEntity) {
            mIncludeLiveStudioViewsBinding?.liveStudioCommentListView?.appendMuaMessage(praiseMmdEntity.content)
        }

        /**
         * 点赞消息
         */
        override fun onThumbsUp(praiseMmdNumEntity: ChatMessageEntity.PraiseMmdNumEntity) {
            // Thumbs-up count updates are only logged.
            Logger.i(TAG, "jdoe222f 点赞么么哒数量更新 onThumbsUp($praiseMmdNumEntity)")
        }

        /**
         * 接收到功勋榜的变化
         */
        override fun onContributorChanged(contributorChanged: ChatMessageEntity.ContributorChanged) {
            mIncludeLiveStudioViewsBinding?.let { viewBinding ->
                viewBinding.liveStudioCommentListView?.appendContributorChangedMessage(contributorChanged.message)

            }
        }

        /**
         * 接收到粉丝任务
         */
        override fun onFansGroupTaskEntity(mFansGroupTaskEntity: ChatMessageEntity.FansGroupTaskEntity) {
            mLiveRoomActivityManager?.startFansTaskCountDown(mFansGroupTaskEntity.expireAt)
            // Starts the countdown first, then triggers the fans view's click handler as if it had
            // been tapped.
            mLiveRoomActivityManager?.mFansView?.performClick()
        }

        override fun onFansGroupJoin(fansGroupJoin: ChatMessageEntity.FansGroupJoin) {
            // Only the logged-in user's own join changes fansType; joins by other users are
            // ignored.
            if (TextUtils.equals(LoginCache.name, fansGroupJoin.name)) {
                fansType = fansGroupJoin.type
            }
        }

        /**
         * 接收到抢座信息的变化
         */
        override fun onRecorderSeatChange(recorderSeatChange: ChatMessageEntity.RecorderSeatChange) {
         mLiveStudioGrabSeatManager?.configGrabSeatVisible(recorderSeatChange.showSeat)
        }
        /**
         * 收到任务通知消息
         */
        override fun onAnchorTask(anchorTaskEntity: ChatMessageEntity.AnchorTaskEntity) {
            // The task is refreshed only when the message names this room's anchor.
            if (anchorTaskEntity.name == mLiveStudioParams.anchorName) {
                mLiveStudioAnchorTaskModel.refreshAuthorTask()
            }
        }

        /**
         * 观众贡献榜更新
         */
        override fun onAudienceRank(audienceRank: ChatMessageEntity.AudienceRank) {
            // Rank updates for any other anchor are ignored.
            if (mLiveStudioParams.anchorName == audienceRank.anchorName) {
                val map = HashMap<String, Int>()
                audienceRank.audienceRank?.forEach {
                    // Entries without a name are skipped, and only counts above zero are kept. A
                    // repeated name keeps its last count. For example, [(a,"5"), (b,"0"),
                    // (null,"3")] gives {a=5}.
                    val name = it.name ?: return@forEach
                    val num = it.dayCont.formatToInt()
                    if (num > 0) {
                        map[name] = num
                    }
                }
                mIncludeLiveStudioViewsBinding?.liveStudioWatcherListView?.updateWatcherContributor(map)
            }
        }

        /**
         * 礼物消息 公聊、特效
         */
        override fun onThumbsUpGift(chatGiftEntity: LiveStudioGiftInfo) {
            Logger.i(TAG, "点赞么么哒礼物:$chatGiftEntity${chatGiftEntity.giftCount.formatToInt()}")
            mIncludeLiveStudioViewsBinding?.run {
                // Null text fields become empty strings. The id and count go through formatToInt.
                liveStudioCommentListView?.appendGiftMessage(
                        LiveStudioCommentListView.GiftItemEntity(
                                chatGiftEntity.ls,
                                chatGiftEntity.name ?: "",
                                chatGiftEntity.nickname ?: "",
                                chatGiftEntity.avatar ?: "",
                                chatGiftEntity.giftId.formatToInt(),
                                chatGiftEntity.giftName ?: "",
                                chatGiftEntity.giftCount.formatToInt(),
                                giftCustomMessage = chatGiftEntity.giftCustomMessage ?: ""
                        )
                )
            }
            mViewBinding?.run {
                // The same id and count are queued as an animation here and then passed to show
                // below.
                giftPlayerView?.addAnimation(
                        chatGiftEntity.giftId.formatToInt(),
                        chatGiftEntity.giftCount.formatToInt()
                )
            }
            mViewBinding?.run {
                (giftPlayerView)?.show(
                        chatGiftEntity.ls,
                        chatGiftEntity.avatar,
                        chatGiftEntity.nickname,
                        chatGiftEntity.giftId.formatToInt(),
                        chatGiftEntity.giftCount.formatToInt()
                )
            }
            val chatGiftList = ArrayList<LiveStudioGiftInfo>()
            chatGiftList.add(chatGiftEntity)
        }

        /**
         * 守护信息更新
         */
        override fun onGuardInfot(mGuardInfo: ChatMessageEntity.GuardInfo) {
            // Guard messages that arrive before any onGrabSeat snapshot are dropped, because there
            // is no seat info to update yet.
            seatInfoEntity?.let { seatInfo ->
                if (TextUtils.equals(mGuardInfo.userName, seatInfo.level1?.name)) {
                    val guarType = seatInfo.level1?.gt!!
                    // The guardian type is only ever raised: stored 2 with a message of 3 becomes
                    // 3, but a message of 1 leaves 2. The three seat levels are checked
                    // independently, so a user named in two levels is updated in both.
                    if (guarType < mGuardInfo.guardianType) {
                        seatInfo.level1?.gt = mGuardInfo.guardianType
                    }
                }
                if (TextUtils.equals(
                                mGuardInfo.userName,
                                seatInfo.level2?.name
                        )
                ) {
                    val guarType = seatInfo.level2?.gt!!
                    if (guarType < mGuardInfo.guardianType) {
                        seatInfo.level2?.gt = mGuardInfo.guardianType
                    }
                }
                if (TextUtils.equals(
                                mGuardInfo.userName,
                                seatInfo.level3?.name
                        )
                ) {
                    val guarType = seatInfo.level3?.gt!!
                    if (guarType < mGuardInfo.guardianType) {
                        seatInfo.level3?.gt = mGuardInfo.guardianType
                    }
                }
            }
        }

        override fun onGrabSeat(mGrabSeat: SeatInfoEntity) {
          // Keeps the latest seat snapshot. onGuardInfot later edits this same object in place
          // instead of replacing it.
          this@LiveStudioFragment.seatInfoEntity = mGrabSeat
            this@LiveStudioFragment.seatInfoEntity?.apply {
            }
        }
    }
}
