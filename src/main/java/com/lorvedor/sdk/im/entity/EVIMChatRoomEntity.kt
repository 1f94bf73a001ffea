/*
 * One conversation entry in a chat list: the remote user's id, avatar and nickname, the unread
 * count and a summary of the last message. Every field is mutable, and all default to null except
 * lastOperationTime.
 */
package com.lorvedor.sdk.im.entity

import com.lorvedor.sdk.im.annotation.MessageType
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class EVIMChatRoomEntity : Serializable {

    @SerializedName("remoteImId")
    var remoteImId: String? = null /** 对方imId */

    @SerializedName("remoteUserAvatar")
    var remoteUserAvatar: String? = null /** 对方头像 */

    @SerializedName("remoteUserNickname")
    var remoteUserNickname: String? = null /** 对方昵称 */

    @SerializedName("from")
    var lastMessageFrom: String? = null /** 最后一条消息发送者 */

    /**
     * Held as a string, so callers must parse it before counting or comparing.
     */
    @SerializedName("unreadCount")
    var unreadCount: String? = null /** 未读条数 */

    @SerializedName("lastMessageTime")
    var lastMessageTime: String? = null /** 最后一条消息时间 */

    /**
     * Starts as the object's creation time in epoch milliseconds and keeps that value when the
     * JSON lacks this key.
     */
    @SerializedName("lastOperationTime")
    var lastOperationTime: Long = System.currentTimeMillis() /** 最后操作时间 */

    @SerializedName("lastMessageId")
    var lastMessageId: String? = null /** 最后一条消息唯一标识 */

    /**
     * Held as the enum here, unlike the raw strings in the bean classes.
     */
    @SerializedName("lastMessageType")
    var lastMessageType: MessageType? = null /** 最后一条消息类型 */

    @SerializedName("lastMessageTextContent")
    var lastMessageTextContent: String? = null /** 最后一条消息内容 */
}
