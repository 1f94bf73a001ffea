/*
 * Holds one red-envelope message decoded by Gson from short JSON keys: the envelope's id, title
 * and logo, plus a user's name, nickname, avatar and an amount, all as nullable strings.
 */
package com.lorvedor.evlivemodule.message.bean.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LiveStudioRedEnvelopeInfo(
        @SerializedName("hid")
        val id: String? = null,
        @SerializedName("htp")
        val htp: String? = null,
        @SerializedName("hnm")
        val title: String? = null,
        @SerializedName("hlg")
        val logo: String? = null,
        @SerializedName("htm")
        val htm: String? = null,
        @SerializedName("flag")
        val flag: String? = null,
        @SerializedName("unm")
        val userName: String? = null,
        @SerializedName("unk")
        val userNickname: String? = null,
        @SerializedName("ulg")
        val userAvatar: String? = null,
        @SerializedName("je")
        val amount: String? = null,
        @SerializedName("zj")
        private val isBest: String? = null,
) : Serializable {
    /**
     * Lists every property, including the private isBest string, because a plain class would
     * otherwise print only its class name and hash code.
     */
    override fun toString(): String {
        return "LiveStudioRedEnvelopeInfo(id=$id, " +
                "htp=$htp, " +
                "title=$title, " +
                "logo=$logo, " +
                "htm=$htm, " +
                "flag=$flag, " +
                "userName=$userName, " +
                "userNickname=$userNickname, " +
                "userAvatar=$userAvatar, " +
                "amount=$amount, " +
                "isBest=$isBest)"
    }

    /**
     * The zj value stays private and is handed out here as the raw string, not a Boolean, so
     * callers compare its text themselves.
     */
    fun isBest(): String? {
        return isBest
    }
}
