/*
 * Holds an endType code, an Int pkId and a message; both numbers fall back to 0 when their keys
 * are missing.
 */
package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * >>>>>>>>>>>>>>>扭蛋结束（发起人）
 */

class PkGuessEndEntity(
    @SerializedName("endType")
    var endType: Int = 0,
    @SerializedName("pkId")
    var pkId: Int = 0,
    @SerializedName("message")
    var message: String? = null
) : Serializable {

    override fun toString(): String {
        return "PkGuessEndEntity(endType=$endType, pkId=$pkId, message=$message)"
    }
}
