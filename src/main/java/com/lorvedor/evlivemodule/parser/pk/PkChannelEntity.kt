/*
 * Holds the PK channel data that Gson reads from the JSON keys named by each @SerializedName.
 * Every constructor parameter has a default, so Kotlin adds a no-argument constructor, and any
 * absent key keeps its default, such as 0 for pkId or -1 for pkType.
 */
package com.lorvedor.evlivemodule.parser.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * >>>>>>>>>>>>>>>>>>>>>.进入PK频道信息
 */

class PkChannelEntity(
    @SerializedName("isRevenge")
    var isRevenge: Boolean = false,
    @SerializedName("agoraToken")
    var agoraToken: String?=null,
    @SerializedName("channel")
    var channel: String?=null,
    @SerializedName("pkId")
    var pkId: Long = 0,
    @SerializedName("pkVid")
    var pkVid: String?=null,
    @SerializedName("expireTime")
    var expireTime: Long = 0,
    @SerializedName("delayExpireTime")
    var delayExpireTime: Long = 0,
    //-------------------自己房间名---------------------
    @SerializedName("ourNickName")
    var ourNickName: String?=null,
    @SerializedName("ourLogoUrl")
    var ourLogoUrl: String?=null,
    //-------------------对方房间名---------------------
    @SerializedName("otherNickName")
    var otherNickName: String?=null,
    @SerializedName("otherLogorUrl")
    var otherLogorUrl: String?=null,
    @SerializedName("otherName")
    var otherName: String?=null,
    @SerializedName("thirdPartType")
    var thirdPartType: String? = null,
    @SerializedName("pkType")
    var pkType: Int = -1
) : Serializable {

    /**
     * Lists every constructor field except pkType, so two instances that differ only in pkType
     * print the same. Every field is a plain value, so nothing nested is printed.
     */
    override fun toString(): String {
        return "PkChannelEntity(isRevenge=$isRevenge, agoraToken=$agoraToken, channel=$channel, pkId=$pkId, pkVid=$pkVid, expireTime=$expireTime, delayExpireTime=$delayExpireTime, ourNickName=$ourNickName, ourLogoUrl=$ourLogoUrl, otherNickName=$otherNickName, otherLogorUrl=$otherLogorUrl, otherName=$otherName, thirdPartType=$thirdPartType)"
    }
}
