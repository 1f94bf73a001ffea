/*
 * One private-letter message as carried in the pl_message field of SocketReceiveEntity. All fields
 * are public, mutable and nullable strings.
 */
package com.lorvedor.sdk.im.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PrivateLetterMessageEntity : Serializable {

    @SerializedName("imUser")
    var imUser: String? = null

    @SerializedName("messageContent")
    var messageContent: String? = null

    @SerializedName("messageContentType")
    var messageContentType: String? = null

    @SerializedName("messageId")
    var messageId: String? = null

    @SerializedName("messageTime")
    var messageTime: String? = null

    @SerializedName("messageType")
    var messageType: String? = null

    /**
     * Still mapped, so JSON that carries toImUser keeps deserializing; any use gives a deprecation
     * warning.
     */
    @Deprecated("应该是用不上，接收方永远是自己")
    @SerializedName("toImUser")
    var toImUser: String? = null
}
