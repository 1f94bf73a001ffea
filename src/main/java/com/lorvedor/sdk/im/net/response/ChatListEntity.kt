/*
 * Gson model wrapping the chat history list; messages stays null when the field is absent.
 */
package com.lorvedor.sdk.im.net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ChatListEntity : Serializable {

    @SerializedName("messages")
    val messages: ArrayList<ChatListItemEntity>? = null

}
