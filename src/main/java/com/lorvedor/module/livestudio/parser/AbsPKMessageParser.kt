/*
 * Sends the PK parts of one chat message to abstract handlers: start, score, result, mode toggle,
 * punish score, guess push, guess end, guess reward, end and punish cancel. Every non-null part is
 * handled in the order written, so a single message can trigger several callbacks. Through apply,
 * handlers receive the non-null part even though their parameters are nullable.
 */
package com.lorvedor.module.livestudio.parser

import com.lorvedor.evlivemodule.parser.pk.PkCancelPunishEntity
import com.lorvedor.evlivemodule.parser.pk.PkChipReward
import com.lorvedor.evlivemodule.parser.pk.PkGuessEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkGuessPushEntity
import com.lorvedor.evlivemodule.parser.pk.PkInfoEntity
import com.lorvedor.evlivemodule.parser.pk.PkPunishScoreEntity
import com.lorvedor.evlivemodule.parser.pk.PkToggleMode
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.talteren.network.bean.pk.PkResultEntity
import com.talteren.network.bean.pk.PkScoreEntity

abstract class AbsPKMessageParser : BaseMessageParser() {

    override fun onParse(chatMessageEntity: ChatMessageEntity) {
        chatMessageEntity.pkInfo?.apply {
            onPKStart(this)
        }
        chatMessageEntity.pkScore?.apply {
            onPKScoreChanged(this)
        }
        chatMessageEntity.pkResult?.apply {
            onPKResult(this)
        }
        chatMessageEntity.pkToggleMode?.apply {
            onPKModeChanged(this)
        }
        chatMessageEntity.pkPunishScore?.apply {
            onPKPunishScoreChanged(this)
        }

        chatMessageEntity.pkGuessPush?.apply {
            onPKGuessPush(this)
        }
        chatMessageEntity.pkGuessEnd?.apply {
            onPKGuessEnd(this)
        }
        chatMessageEntity.pkGuessReward?.apply {
            onPKGuessReward(this)
        }
        // An abnormal end and a normal end both call onPKEnd with no argument, so the handler
        // cannot tell them apart. A message carrying both parts calls it twice.
        chatMessageEntity.pkEndException?.apply {
            onPKEnd()
        }
        chatMessageEntity.pkEnd?.apply {
            onPKEnd()
        }

        // Punish cancellation is checked last, so in a message that also ends the PK, onPKEnd
        // fires before onPKCancelPunish.
        chatMessageEntity.cancelPunish?.apply {
            onPKCancelPunish(this)
        }

    }

    /**
     * 开始pk
     */
    abstract fun onPKStart(pkInfoEntity: PkInfoEntity?)

    /**
     * pk分数变化
     */
    abstract fun onPKScoreChanged(pkScoreEntity: PkScoreEntity?)

    /**
     * pk结果
     */
    abstract fun onPKResult(pkResultEntity: PkResultEntity?)

    /**
     * pk模式变化
     */
    abstract fun onPKModeChanged(pkToggleMode: PkToggleMode?)


    /**
     * pk惩罚分数变化
     */
    abstract fun onPKPunishScoreChanged(pkPunishScoreEntity: PkPunishScoreEntity?)

    /**
     * pk竞猜题目
     */
    abstract fun onPKGuessPush(pkGuessPushEntity: PkGuessPushEntity?)

    /**
     * pk竞猜题目结束
     */
    abstract fun onPKGuessEnd(pkGuessEndEntity: PkGuessEndEntity?)

    /**
     * pk竞猜题目奖励
     */
    abstract fun onPKGuessReward(pkChipReward: PkChipReward?)


    /**
     * pk结束
     */
    abstract fun onPKEnd()

    /**
     * 取消惩罚
     */
    abstract fun onPKCancelPunish(pkCancelPunishEntity: PkCancelPunishEntity?)

}
