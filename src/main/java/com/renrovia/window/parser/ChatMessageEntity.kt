/*
 * Gson model for one element of the incoming message array. Each nullable field holds one kind of
 * PK event under its snake_case JSON key, and keys absent from the JSON leave the field null.
 * AbsPKMessageParser.onParse decides which callbacks to fire by checking which fields are
 * non-null.
 */
package com.renrovia.window.parser

import com.lorvedor.evlivemodule.parser.pk.PkCancelPunishEntity
import com.lorvedor.evlivemodule.parser.pk.PkChipReward
import com.lorvedor.evlivemodule.parser.pk.PkEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkGuessEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkGuessPushEntity
import com.lorvedor.evlivemodule.parser.pk.PkInfoEntity
import com.lorvedor.evlivemodule.parser.pk.PkPunishScoreEntity
import com.lorvedor.evlivemodule.parser.pk.PkToggleMode
import com.talteren.network.bean.pk.PkResultEntity
import com.talteren.network.bean.pk.PkScoreEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ChatMessageEntity : Serializable {
    /**
     * For example, an element like {"pk_score":{...}} sets only pkScore, and every other field
     * stays null.
     */
    @SerializedName("pk_info") var pkInfo: PkInfoEntity? = null
    @SerializedName("pk_score") var pkScore: PkScoreEntity? = null
    @SerializedName("pk_result") var pkResult: PkResultEntity? = null
    @SerializedName("pk_toggle_mode") var pkToggleMode: PkToggleMode? = null
    @SerializedName("pk_punish_score") var pkPunishScore: PkPunishScoreEntity? = null
    @SerializedName("pk_guess_push") var pkGuessPush: PkGuessPushEntity? = null
    @SerializedName("pk_guess_end") var pkGuessEnd: PkGuessEndEntity? = null
    @SerializedName("pk_guess_reward") var pkGuessReward: PkChipReward? = null
    /**
     * Typed Any because only its presence is checked, so Gson accepts whatever JSON value arrives
     * here. A JSON null leaves it null and triggers no end event.
     */
    @SerializedName("pk_end_exception") var pkEndException: Any? = null
    /**
     * Both this field and pkEndException lead to the same onPKEnd callback.
     */
    @SerializedName("pk_end") var pkEnd: PkEndEntity? = null
    @SerializedName("cancel_punish") var cancelPunish: PkCancelPunishEntity? = null
}
