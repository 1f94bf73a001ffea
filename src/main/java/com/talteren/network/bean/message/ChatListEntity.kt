/*
 * Wraps the "messages" array of a chat list; if the key is absent it stays null.
 */
package com.talteren.network.bean.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ChatListEntity: Serializable  {
    @SerializedName("messages")
    val messages: java.util.ArrayList<ChatListItemEntity>? = null
}
