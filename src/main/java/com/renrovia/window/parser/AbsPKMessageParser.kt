/*
 * Routes each parsed chat message to PK event callbacks. onParse checks the message's PK fields in
 * a fixed order and calls the matching abstract hook for every field that is non-null, so one
 * message can fire several hooks. Subclasses implement the hooks, and BaseMessageParser.parse
 * delivers messages to onParse on the main thread. Two different fields both lead to onPKEnd.
 */
package com.renrovia.window.parser

import com.lorvedor.evlivemodule.parser.pk.PkCancelPunishEntity
import com.lorvedor.evlivemodule.parser.pk.PkChipReward
import com.lorvedor.evlivemodule.parser.pk.PkGuessEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkGuessPushEntity
import com.lorvedor.evlivemodule.parser.pk.PkInfoEntity
import com.lorvedor.evlivemodule.parser.pk.PkPunishScoreEntity
import com.lorvedor.evlivemodule.parser.pk.PkToggleMode
import com.talteren.network.bean.pk.PkResultEntity
import com.talteren.network.bean.pk.PkScoreEntity

abstract class AbsPKMessageParser : BaseMessageParser() {

    abstract fun onPKStart(pkInfoEntity: PkInfoEntity?)
    abstract fun onPKScoreChanged(pkScoreEntity: PkScoreEntity?)
    abstract fun onPKResult(pkResultEntity: PkResultEntity?)
    abstract fun onPKEnd()
    abstract fun onPKModeChanged(pkToggleMode: PkToggleMode?)
    abstract fun onPKPunishScoreChanged(pkPunishScoreEntity: PkPunishScoreEntity?)
    abstract fun onPKGuessPush(pkGuessPushEntity: PkGuessPushEntity?)
    abstract fun onPKGuessEnd(pkGuessEndEntity: PkGuessEndEntity?)
    abstract fun onPKGuessReward(pkChipReward: PkChipReward?)
    abstract fun onPKCancelPunish(pkCancelPunishEntity: PkCancelPunishEntity?)
    /**
     * Hooks fire in the order start, score, result, mode, punish score, guess push, guess end,
     * guess reward, end, cancel punish, so a message carrying both pk_result and pk_end reports
     * the result before the end.
     */
    override fun onParse(chatMessageEntity: ChatMessageEntity) {

        // Inside run the non-null field is the receiver, so this passes the checked value.
        chatMessageEntity.pkInfo?.run {
            onPKStart(this)
        }
        chatMessageEntity.pkScore?.run {
            onPKScoreChanged(this)
        }
        chatMessageEntity.pkResult?.run {
            onPKResult(this)
        }
        chatMessageEntity.pkToggleMode?.run {
            onPKModeChanged(this)
        }
        chatMessageEntity.pkPunishScore?.run {
            onPKPunishScoreChanged(this)
        }
        chatMessageEntity.pkGuessPush?.run {
            onPKGuessPush(this)
        }
        chatMessageEntity.pkGuessEnd?.run {
            onPKGuessEnd(this)
        }
        chatMessageEntity.pkGuessReward?.run {
            onPKGuessReward(this)
        }
        // Only the presence of pkEndException matters; its content is never read.
        if (chatMessageEntity.pkEndException != null) {
            onPKEnd()
        }
        // If a message carries both pk_end_exception and pk_end, onPKEnd runs twice for that
        // message.
        if (chatMessageEntity.pkEnd != null) {
            onPKEnd()
        }
        chatMessageEntity.cancelPunish?.run {
            onPKCancelPunish(this)
        }
    }

}

private val TAG = AbsPKMessageParser::class.java.simpleName
