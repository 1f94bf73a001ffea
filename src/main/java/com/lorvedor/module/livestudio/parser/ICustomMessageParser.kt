/*
 * Declares the callbacks CustomMessageParser uses to hand each kind of live-studio payload to its
 * consumer. Every parameter is a non-null type, and the parser calls each method only inside a
 * ?.let on the matching nullable field. Implementations receive calls in the parser's field order
 * and on the parser's thread, and several calls may arrive for one message.
 */
package com.lorvedor.module.livestudio.parser

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.module.livestudio.bean.activity.ManagerControllerEntity
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.GuardianUpgradeEntity
import com.lorvedor.module.livestudio.bean.message.KickUserMessage
import com.lorvedor.module.livestudio.bean.message.NobleOpenMessageEntity
import com.lorvedor.module.livestudio.bean.message.ShutupMsgEntity
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.bean.message.VideoSwitchEntity
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.studio.WishInfo

interface ICustomMessageParser {
    /**
     * The parser sends both barrage and hibiBarrage payloads here, so an implementation handles
     * the two kinds through this one method.
     */
    fun onBarrage(barrageEntity: ChatMessageEntity.BarrageEntity)

    fun updateHotHour(hourHotEntityChange: HourHotEntity)

    fun updateManagerStatus(managerData: ManagerControllerEntity)

    fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity)

    fun onThumbsUpReward(praiseMmdEntity: ChatMessageEntity.PraiseMmdEntity)

    fun onContributorChanged(contributorChanged: ChatMessageEntity.ContributorChanged)

    fun onAudienceRank(audienceRank: ChatMessageEntity.AudienceRank)

    fun onGuardInfot(mGuardInfo: ChatMessageEntity.GuardInfo)

    fun onGrabSeat(mGrabSeat: SeatInfoEntity)

    fun onBuyNobleMsg(mBuyNobleMsg: NobleOpenMessageEntity)

    fun onLevelMessageEntity(mLevelMessageEntity: ChatMessageEntity.LevelMessageEntity)

    fun onFansGroupTaskEntity(mFansGroupTaskEntity: ChatMessageEntity.FansGroupTaskEntity)

    fun onFansGroupJoin(fansGroupJoin: ChatMessageEntity.FansGroupJoin)

    fun onRecorderSeatChange(recorderSeatChange: ChatMessageEntity.RecorderSeatChange)

    fun onSeatOrderChanged(grabSeatChanged: ChatMessageEntity.GrabSeatChanged)

    fun onAnchorTask(anchorTaskEntity: ChatMessageEntity.AnchorTaskEntity)

    fun onHourRankTop(mHourRankTop: ChatMessageEntity.HourRankTop)

    fun onHourRankCancel(mHourRankCancel: ChatMessageEntity.HourRankCancel)

    fun onBecomeGuardian(mHourRankCancel: ChatMessageEntity.BecomeGuardian)

    fun onGuardianUpgradeEntity(mHourRankCancel: GuardianUpgradeEntity)

    /**
     * onHotRedEnvelop and onGiftRedEnvelop share the RedEnvelop type. The method called, not the
     * payload type, tells popularRedPack apart from giftRedPack.
     */
    fun onHotRedEnvelop(redEnvelop: ChatMessageEntity.RedEnvelop)

    fun onGiftRedEnvelop(redEnvelop: ChatMessageEntity.RedEnvelop)

    fun onSoloInformation(soloInfo: OneToOneEntity)

    fun onGrabBenchStart(benchStart: ChatMessageEntity.GrabBenchStart)

    /**
     * Takes a GrabBenchResult, the same type as onGrabBenchResult. The method called separates
     * benchInfo payloads from benchResult payloads.
     */
    fun onGrabBenchInfo(grabBenchInfo: ChatMessageEntity.GrabBenchResult)

    fun onGrabBenchResult(grabBenchResult: ChatMessageEntity.GrabBenchResult)

    fun onSwitchStudio(videoSwitchEntity: VideoSwitchEntity)

    fun onStudioVideoPriceChanged(videoModifyPrice: VideoModifyPrice)

    fun onThumbsUpGift(chatGiftEntity: LiveStudioGiftInfo)

    fun onThumbsUp(praiseMmdNumEntity: ChatMessageEntity.PraiseMmdNumEntity)

    fun onKickedOutRoom(kickUserMessage: KickUserMessage)

    fun onShutUp(shutUp: ShutupMsgEntity)

    fun onWishInfoEvent(wishInfo: WishInfo)

    /**
     * Declared last, but the parser invokes it third for each message, right after the two barrage
     * checks.
     */
    fun onWorldLoudspeaker(worldLoudspeaker: ChatMessageEntity.WorldLoudspeakerEntity)
}
