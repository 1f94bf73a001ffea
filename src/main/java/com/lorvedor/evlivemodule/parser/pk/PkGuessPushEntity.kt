/*
 * Groups two PkGuessScoreEntity values under the from and to keys; either stays null if the JSON
 * omits it.
 */
package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * >>>>>>>>>>>>>>>>扭蛋币同步（发起人）
 */

class PkGuessPushEntity(
    @SerializedName("from")
    var from: PkGuessScoreEntity? = null,
    @SerializedName("to")
    var to: PkGuessScoreEntity? = null
) : Serializable {

    override fun toString(): String {
        return "PkGuessPushEntity(from=$from, to=$to)"
    }
}
