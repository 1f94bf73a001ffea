/*
 * Pairs a Long pkId, which is 0 when absent, with a reason string, which is null when absent.
 */
package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * >>>>>>>>>>>>>>>>>>>>>PK进入异常
 */

class PkExceptionEntity(
    @SerializedName("pkId")
    var pkId: Long = 0,
    @SerializedName("reason")
    var reason: String? = null
) : Serializable {

    override fun toString(): String {
        return "PkExceptionEntity(pkId=$pkId, reason=$reason)"
    }
}
