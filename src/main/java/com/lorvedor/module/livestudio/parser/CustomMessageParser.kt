/*
 * Routes one incoming ChatMessageEntity to the matching callbacks of an ICustomMessageParser
 * listener. The entity carries many nullable payload fields, and onParse tests each one in turn.
 * It forwards every non-null payload, so one message can trigger several callbacks, or none when
 * all fields are null. Calls run synchronously in the order the fields are checked, on whatever
 * thread invoked onParse.
 */
package com.lorvedor.module.livestudio.parser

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

/**
 * The listener is fixed at construction and receives every forwarded payload. The parser keeps no
 * other state, so a repeated message is forwarded again in full each time.
 */
class CustomMessageParser(val listener: ICustomMessageParser) : BaseMessageParser() {

    /**
     * The order of the checks is the order the listener sees. For example, a message with both
     * barrage and shutup set delivers onBarrage before onShutUp. If a callback throws, the fields
     * after it in the same message are not forwarded.
     */
    override fun onParse(chatMessageEntity: ChatMessageEntity) {
        chatMessageEntity.barrage?.let {
            listener.onBarrage(it)
        }
        // hibiBarrage shares onBarrage with barrage, so the listener cannot tell them apart by
        // callback. A message carrying both fires onBarrage twice, with barrage first.
        chatMessageEntity.hibiBarrage?.let {
            listener.onBarrage(it)
        }
        chatMessageEntity.worldLoudspeaker?.let {
            listener.onWorldLoudspeaker(it)
        }
        chatMessageEntity.hourHotEntityChange?.let {
            listener.updateHotHour(it)
        }
        chatMessageEntity.managerController?.let {
            listener.updateManagerStatus(it)
        }
        chatMessageEntity.giftAward?.let {
            listener.onGiftAward(it)
        }
        chatMessageEntity.thumbsUpReward?.let {
            listener.onThumbsUpReward(it)
        }
        // Contributor changes are read but not forwarded to the listener
        chatMessageEntity.contributorChanged?.let {
        }
        chatMessageEntity.audienceRank?.let {
            listener.onAudienceRank(it)
        }
        chatMessageEntity.guardInfo?.let {
            listener.onGuardInfot(it)
        }
        chatMessageEntity.grabSeat?.let {
            listener.onGrabSeat(it)
        }
        chatMessageEntity.buyNobleMsg?.let {
            listener.onBuyNobleMsg(it)
        }
        chatMessageEntity.levelMsg?.let {
            listener.onLevelMessageEntity(it)
        }
        chatMessageEntity.fansGroupTask?.let {
            listener.onFansGroupTaskEntity(it)
        }
        chatMessageEntity.fansGroupJoin?.let {
            listener.onFansGroupJoin(it)
        }
        chatMessageEntity.livingShowSeat?.let {
            listener.onRecorderSeatChange(it)
        }
        chatMessageEntity.seatOrderChanged?.let {
            listener.onSeatOrderChanged(it)
        }
        chatMessageEntity.anchorTask?.let {
            listener.onAnchorTask(it)
        }
        chatMessageEntity.hourRankTop?.let {
            listener.onHourRankTop(it)
        }
        chatMessageEntity.hourRankCancel?.let {
            listener.onHourRankCancel(it)
        }
        chatMessageEntity.becomeGuardian?.let {
            listener.onBecomeGuardian(it)
        }
        chatMessageEntity.guardianUpgrade?.let {
            listener.onGuardianUpgradeEntity(it)
        }
        // popularRedPack and here giftRedPack have the same RedEnvelop type. Only the callback
        // chosen, onHotRedEnvelop or onGiftRedEnvelop, keeps their source apart.
        chatMessageEntity.popularRedPack?.let {
            listener.onHotRedEnvelop(it)
        }
        chatMessageEntity.giftRedPack?.let {
            listener.onGiftRedEnvelop(it)
        }
        chatMessageEntity.soloInform?.let {
            listener.onSoloInformation(it)
        }
        chatMessageEntity.benchStart?.let {
            listener.onGrabBenchStart(it)
        }
        // benchInfo has the same GrabBenchResult type as benchResult but goes to onGrabBenchInfo.
        // When both are set, info is delivered before result.
        chatMessageEntity.benchInfo?.let {
            listener.onGrabBenchInfo(it)
        }
        chatMessageEntity.benchResult?.let {
            listener.onGrabBenchResult(it)
        }
        chatMessageEntity.videoSwitch?.let {
            listener.onSwitchStudio(it)
        }
        chatMessageEntity.videoModifyPrice?.let {
            listener.onStudioVideoPriceChanged(it)
        }

        // Kick and mute payloads are checked after the video ones. They reach the listener only
        // once every earlier callback for this message has returned.
        chatMessageEntity.kickedOutRoom?.let {
            listener.onKickedOutRoom(it)
        }
        chatMessageEntity.shutup?.let {
            listener.onShutUp(it)
        }
        chatMessageEntity.wishInfo?.let {
            listener.onWishInfoEvent(it)
        }
    }
}
