package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin emits a no-arg constructor. Gson builds
 * instances through it, so any key missing from the JSON keeps its default of false, 0 or null.
 */
class PkMatchEntity(
    @SerializedName("isRevenge")
    var isRevenge :Boolean = false,
    @SerializedName("pkId")
    var pkId : Int = 0,
    @SerializedName("yourVid")
    var yourVid : String?= null,
    @SerializedName("yourName")
    var yourName : String? = null,
    @SerializedName("otherSideName")
    var otherSideName : String? = null,
    @SerializedName("otherSideNickname")
    var otherSideNickname : String? = null,
    @SerializedName("otherSideLogoUrl")
    var otherSideLogoUrl : String? =null,
    @SerializedName("expireTime")
    var expireTime : Long = 0,
    @SerializedName("delayExpireTime")
    var delayExpireTime : Long = 0,
    @SerializedName("pkType")
    var pkType : Int = 0,
):Serializable {

    override fun toString(): String {
        return "PkMatchEntity(isRevenge=$isRevenge, pkId=$pkId, yourVid=$yourVid, yourName=$yourName, otherSideName=$otherSideName, otherSideNickname=$otherSideNickname, otherSideLogoUrl=$otherSideLogoUrl, expireTime=$expireTime, delayExpireTime=$delayExpireTime)"
    }
}
