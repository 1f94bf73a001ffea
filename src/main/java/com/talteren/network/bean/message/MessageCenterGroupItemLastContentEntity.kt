/*
 * Wraps a group's latest content as a type String plus one info payload; nothing here links the
 * type to which payload fields are set.
 */
package com.talteren.network.bean.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageCenterGroupItemLastContentEntity : Serializable {

    @SerializedName("data")
    val data: MessageCenterGroupItemLastContentInfo? = null

    @SerializedName("type")
    val type: String? = null
}
