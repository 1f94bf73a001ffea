/*
 * Sends the broadcast-style parts of a chat message to four abstract handlers: top runway, gift
 * award, runway and room entry. Each part that is present fires its handler, in that order, and
 * absent parts are skipped.
 */
package com.lorvedor.module.livestudio.parser

import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.bean.message.EnterRoomRunWayEntity

/**
 * 解析: 跑道、礼物奖品播报、进场等消息
 */
abstract class AbsLoudspeakerMessageParser : BaseMessageParser() {

    override fun onParse(chatMessageEntity: ChatMessageEntity) {
        // Through apply, each handler gets the non-null part, even where its parameter type allows
        // null.
        chatMessageEntity.topRunway?.apply {
            onTopRunway(this)
        }
        // 接收奖品
        chatMessageEntity.giftAward?.apply {
            onGiftAward(this)
        }
        chatMessageEntity.runway?.apply {
            onRunway(this)
        }

        // 进入直播间
        chatMessageEntity.enterRoomRunWay?.apply {
            onEnterRoom(this)
        }
    }

    /**
     * 顶部跑道
     */
    abstract fun onTopRunway(topRunWay: ChatMessageEntity.TopRunway)


    abstract fun onGiftAward(giftAwardEntity: ChatMessageEntity.GiftAwardEntity)

    /**
     * 跑道
     */
    abstract fun onRunway(runway: ChatMessageEntity.RunwayEntity?)


    /**
     * 进入直播间
     */
    abstract fun onEnterRoom(enterRoom: EnterRoomRunWayEntity?)


}
