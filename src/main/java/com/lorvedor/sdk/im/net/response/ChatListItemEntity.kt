/*
 * Gson model for one chat-history entry, whose list IMRepository hands to ChatRoomRepository for
 * saving. Every field is nullable and typed as a string, including unreadCount. Nickname and
 * avatar are var, so they can be changed after parsing.
 */
package com.lorvedor.sdk.im.net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ChatListItemEntity : Serializable {

    @SerializedName("latestMessageId")
    val latestMessageId: String? = null

    @SerializedName("lastMessage")
    val lastMessage: LastChatMessageEntity? = null

    @SerializedName("imSession")
    val imSession: String? = null

    @SerializedName("unreadCount")
    val unreadCount: String? = null

    @SerializedName("remoteUserNickname")
    var remoteUserNickname: String? = null

    @SerializedName("remoteUserAvatar")
    var remoteUserAvatar: String? = null
}
