package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both expiry times are read as Long and stay 0 when absent. No unit is fixed here.
 */
class PkRevengeApplyEntity(
    @SerializedName("pkId")
    var pkId :Int = 0,
    @SerializedName("content")
    var content : String? = null,
    @SerializedName("expireTime")
    var expireTime : Long = 0,
    @SerializedName("delayExpireTime")
    var delayExpireTime: Long = 0,
): Serializable {

    override fun toString(): String {
        return "PkRevengeApplyEntity(pkId=$pkId, content=$content, expireTime=$expireTime, delayExpireTime=$delayExpireTime)"
    }
}
