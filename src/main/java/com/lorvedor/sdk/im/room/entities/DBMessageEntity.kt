/*
 * Maps one chat message both to a row of msg_user_chat_content and to JSON through Gson. In JSON,
 * fromImUser, ownerImId and remoteImId use the keys "imUser", "owner" and "remote".
 */
package com.lorvedor.sdk.im.room.entities

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

/**
 * Entities left with the default rowId 0 in one conversation share a key, so with REPLACE a second
 * insert overwrites the first.
 */
@Entity(tableName = "msg_user_chat_content", primaryKeys = ["ownerImId", "remoteImId", "rowId"])
data class DBMessageEntity(

    @SerializedName("rowId")
    var rowId: Long = 0L,

    //消息ID
    @SerializedName("messageId")
    var messageId: String = "-1",

    //来自IMUser
    @SerializedName("imUser")
    var fromImUser: String = "",

    //消息类型
    @SerializedName("messageType")
    var messageType: String? = null,

    //消息内容类型
    @SerializedName("messageContentType")
    var messageContentType: String? = null,

    //消息内容.
    @SerializedName("messageContent")
    var messageContent: String? = null,

    //时间
    @SerializedName("messageTime")
    var messageTime: String? = ((System.currentTimeMillis() / 1000).toString()),

    //当前用户IM ID
    @SerializedName("owner")
    var ownerImId: String = "",

    //对方IM ID
    @SerializedName("remote")
    var remoteImId: String = ""

)
