/*
 * Gson model for the latest message in a chat entry. The ids and messageTime arrive as strings, so
 * any numeric use has to parse them first. All fields are read-only and nullable.
 */
package com.lorvedor.sdk.im.net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LastChatMessageEntity : Serializable {

    @SerializedName("messageId")
    val messageId: String? = null

    @SerializedName("messageTime")
    val messageTime: String? = null

    @SerializedName("messageContent")
    val messageContent: String? = null

    @SerializedName("messageType")
    val messageType: String? = null

    @SerializedName("messageContentType")
    val messageContentType: String? = null

    @SerializedName("imUser")
    val imUser: String? = null
}
