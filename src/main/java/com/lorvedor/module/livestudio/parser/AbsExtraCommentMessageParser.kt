/*
 * Sends the extra-comment part of a chat message to one of four abstract handlers that subclasses
 * implement, chosen by the part's numeric type. A message with no such part, or with a null or
 * empty type, is dropped before any number conversion.
 */
package com.lorvedor.module.livestudio.parser

import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.brivatix.common.util.StringUtils

abstract class AbsExtraCommentMessageParser : BaseMessageParser() {


    override fun onParse(chatMessageEntity: ChatMessageEntity) {
        // Inside apply, this is the ExtraCommentEntity, and that object is what each handler
        // receives.
        chatMessageEntity.hibiComment?.apply {
            // This return leaves onParse itself, since apply is an inline lambda, so no later code
            // runs.
            if (type.isNullOrEmpty()) return
            val typeInteger = StringUtils.formatToInt(type)
            // Only the values 1 to 4 have a branch; any other number the conversion yields calls
            // no handler and the message is ignored.
            when (typeInteger) {
                1 -> {
                    // 幸运抽奖
                    onLuckyLotteryMessage(this)
                }
                2 -> {
                    // 超级抽奖
                    onSuperLotteryMessage(this)
                }
                3 -> {
                    // 充值
                    onRechargeMessage(this)
                }
                4 -> {
                    // 女神卡
                    onGoddessCardMessage(this)
                }
            }
        }
    }

    /**
     * 幸运抽奖
     */
    abstract fun onLuckyLotteryMessage(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity)

    /**
     * 超级抽奖
     */
    abstract fun onSuperLotteryMessage(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity)

    /**
     * 充值
     */
    abstract fun onRechargeMessage(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity)

    /**
     * 女神卡
     */
    abstract fun onGoddessCardMessage(extraCommentEntity: ChatMessageEntity.ExtraCommentEntity)

}
