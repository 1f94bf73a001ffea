/*
 * Carries pkId and revengePkId as strings plus a flag read from gotoRevenge. Here pkId is a
 * String, but the other classes in this package hold it as a number.
 */
package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * >>>>>>>>>>>>>>>>>>>>>PK结算请求
 */

class PkEndEntity(
    @SerializedName("pkId")
    var pkId: String? = null,
    @SerializedName("gotoRevenge")
    var isGotoRevenge: Boolean = false,
    @SerializedName("revengePkId")
    var revengePkId: String? = null
) : Serializable {

    /**
     * Prints the property name isGotoRevenge, not the JSON key gotoRevenge.
     */
    override fun toString(): String {
        return "PkEndEntity(pkId=$pkId, isGotoRevenge=$isGotoRevenge, revengePkId=$revengePkId)"
    }
}
