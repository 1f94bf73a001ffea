/*
 * Gson model for the sendMessage response, carrying only the message id as a nullable string.
 */
package com.lorvedor.sdk.im.net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SendMessageEntity : Serializable {

    @SerializedName("messageId")
    val messageId: String? = null
}
