/*
 * Carries the payload of a group's latest content, mixing profile fields with a text field; all
 * are nullable Strings, so any may be missing.
 */
package com.talteren.network.bean.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageCenterGroupItemLastContentInfo : Serializable {

    @SerializedName("gender")
    val gender: String? = null

    /**
     * The property name matches its lowercase JSON key exactly.
     */
    @SerializedName("logourl")
    val logourl: String? = null

    @SerializedName("name")
    val name: String? = null

    @SerializedName("nickname")
    val nickname: String? = null

    @SerializedName("signature")
    val signature: String? = null

    @SerializedName("text")
    val text: String? = null

    @SerializedName("uid")
    val uid: String? = null

    /**
     * A String rather than a Boolean, so callers compare its text.
     */
    @SerializedName("vip")
    val vip: String? = null
}
