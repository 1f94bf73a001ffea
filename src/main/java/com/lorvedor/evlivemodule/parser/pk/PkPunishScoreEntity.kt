package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Missing keys leave both scores at 0 and loserName null. Nothing here checks punishCurrentScore
 * against punishMaxScore.
 */
class PkPunishScoreEntity(
    @SerializedName("pkId")
    var pkId :Int = 0,
    @SerializedName("loserName")
    var loserName : String? = null,
    @SerializedName("punishCurrentScore")
    var punishCurrentScore : Int = 0,
    @SerializedName("punishMaxScore")
    var punishMaxScore : Int = 0,
): Serializable {

    override fun toString(): String {
        return "PunishScoreEntity(pkId=$pkId, loserName=$loserName, punishCurrentScore=$punishCurrentScore, punishMaxScore=$punishMaxScore)"
    }
}
