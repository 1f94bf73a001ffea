/*
 * Holds the latest message nested in ChatListItemEntity.lastMessage; every field, including time
 * and type, stays a nullable String with no parsing.
 */
package com.talteren.network.bean.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LastChatMessageEntity : Serializable {

    @SerializedName("imUser")
    val imUser: String? = null

    @SerializedName("messageContent")
    val messageContent: String? = null

    @SerializedName("messageContentType")
    val messageContentType: String? = null

    @SerializedName("messageId")
    val messageId: String? = null

    /**
     * Kept as raw text; no format is enforced here.
     */
    @SerializedName("messageTime")
    val messageTime: String? = null

    @SerializedName("messageType")
    val messageType: String? = null
}
