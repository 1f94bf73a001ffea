package com.lorvedor.sdk.im.room.entities

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

/**
 * The key columns are body properties, so this data class's equals, hashCode and copy ignore
 * ownerImId, remoteImId and the other body fields. Two rows for different users with the same last
 * message compare equal.
 */
@Entity(tableName = "msg_chat_list", primaryKeys = ["ownerImId", "remoteImId"])
data class DBChatRoomEntity(

    //最后消息ID
    @SerializedName("last_messageId")
    var lastMessageId: String = "-1",

    //最后阅读消息ID
    @SerializedName("lastMarkReadMessageId")
    var lastMarkReadMessageId: String = "0",

    //消息来源IM用户
    @SerializedName("imUser")
    var fromImUser: String = "",

    //消息类型
    @SerializedName("lastMessageType")
    var messageType: String? = null,

    //消息内容类型
    @SerializedName("lastMessageContentType")
    var messageContentType: String? = null,

    //消息内容
    @SerializedName("lastMessageContent")
    var messageContent: String? = null,

    //消息时间
    @SerializedName("lastMessageTime")
    var messageTime: String? = null
) {

    //当前用户标识
    @SerializedName("owner")
    var ownerImId: String = ""

    //对方用户ID
    @SerializedName("remote")
    var remoteImId: String = ""

    //对方头像
    @SerializedName("remoteUserAvatar")
    var remoteUserAvatar: String = ""

    //对方昵称
    @SerializedName("remoteUserNickname")
    var remoteUserNickname: String = ""

    //最后操作时间;用来排序
    @SerializedName("lastOperationTime")
    var lastOperationTime: Long = System.currentTimeMillis()

    //未读消息数
    @SerializedName("unreadCount")
    var unreadCount: String? = null
}
