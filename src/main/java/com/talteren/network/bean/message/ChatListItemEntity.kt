/*
 * Describes one chat list row: session, latest message, unread count and the remote user's display
 * data, each read from the JSON key in its annotation.
 */
package com.talteren.network.bean.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ChatListItemEntity: Serializable  {

    @SerializedName("imSession")
    val imSession: String? = null

    @SerializedName("lastMessage")
    val lastMessage: LastChatMessageEntity? = null

    @SerializedName("latestMessageId")
    val latestMessageId: String? = null

    /**
     * Avatar and nickname are var, unlike the other fields, so they can be replaced after parsing.
     */
    @SerializedName("remoteUserAvatar")
    var remoteUserAvatar: String? = null

    @SerializedName("remoteUserNickname")
    var remoteUserNickname: String? = null

    /**
     * A String, so callers must parse it before comparing.
     */
    @SerializedName("unreadCount")
    val unreadCount: String? = null
}
