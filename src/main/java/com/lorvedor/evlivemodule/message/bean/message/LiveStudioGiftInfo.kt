/*
 * Holds one live-room gift message decoded by Gson and passed around as a Serializable object.
 * Each @SerializedName binds a short JSON key to a readable property, and every property is a val,
 * so the object is not changed after decoding. Since every constructor parameter has a default,
 * Kotlin also emits a parameterless constructor, and a key missing from the JSON keeps its
 * default, such as an empty gdm list or false for ls and isjj.
 */
package com.lorvedor.evlivemodule.message.bean.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Counts, cost, levels and the distance offsets are all strings, so a reader must parse them, and
 * handle null or non-numeric text, before using them as numbers.
 */
class LiveStudioGiftInfo(
        @SerializedName("nm")
        val name: String? = null,
        @SerializedName("nk")
        val nickname: String? = null,
        @SerializedName("ulg")
        val avatar: String? = null,
        @SerializedName("gdid")
        val giftId: String? = null,
        @SerializedName("gtp")
        val gtp: String? = null,
        @SerializedName("gnm")
        val giftName: String? = null,
        @SerializedName("gcnt")
        val giftCount: String? = null,
        @SerializedName("goodsPicUrl")
        val goodsPicUrl: String? = null,
        @SerializedName("goodsAniUrl")
        val goodsAniUrl: String? = null,
        @SerializedName("cost")
        val cost: String? = null,
        @SerializedName("anitype")
        val anitype: String? = null,
        @SerializedName("aud")
        val aud: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("ls")
        val ls: Boolean = false,
        @SerializedName("isjj")
        val isjj: Boolean = false,
        @SerializedName("distance_left")
        val distanceLeft: String? = null,
        @SerializedName("distance_right")
        val distanceRight: String? = null,
        @SerializedName("distance_bottom")
        val distanceBottom: String? = null,
        @SerializedName("gt")
        val gt: String? = null,
        @SerializedName("level")
        val level: String? = null,
        @SerializedName("nobleLevel")
        val nobleLevel: String? = null,
        @SerializedName("gm")
        val gm: String? = null,
        @SerializedName("gintvl")
        val gintvl: String? = null,
        @SerializedName("gcple")
        val gcple: String? = null,
        @SerializedName("gcm")
        val gcm: String? = null,
        /**
         * 神秘礼物对象数组
         */
        @SerializedName("gdm")
        val gdm: List<SecretGiftObj> = listOf(),
        // 礼物自定义消息
        @SerializedName("gctm")
        val giftCustomMessage: String? = null,
) : Serializable {
    // Written by hand because a plain class would otherwise print only its class name and hash
    // code; the result lists every property except giftCustomMessage, so that value does not show
    // up in the output.
    override fun toString(): String {
        // On a default instance the text reads name=null for each string, ls=false, isjj=false and
        // gdm=[], since gdm prints through the list's own toString.
        return "LiveStudioGiftInfo(" +
                "name=$name, " +
                "nickname=$nickname, " +
                "avatar=$avatar, " +
                "giftId=$giftId, " +
                "gtp=$gtp, " +
                "giftName=$giftName, " +
                "giftCount=$giftCount, " +
                "goodsPicUrl=$goodsPicUrl, " +
                "goodsAniUrl=$goodsAniUrl, " +
                "cost=$cost, " +
                "anitype=$anitype, " +
                "aud=$aud, " +
                "type=$type, " +
                "ls=$ls, " +
                "isjj=$isjj, " +
                "distanceLeft=$distanceLeft, " +
                "distanceRight=$distanceRight, " +
                "distanceBottom=$distanceBottom, " +
                "gt=$gt, " +
                "level=$level, " +
                "nobleLevel=$nobleLevel, " +
                "gm=$gm, " +
                "gintvl=$gintvl, " +
                "gcple=$gcple, " +
                "gcm=$gcm," +
                "gdm=$gdm)"
    }
}
