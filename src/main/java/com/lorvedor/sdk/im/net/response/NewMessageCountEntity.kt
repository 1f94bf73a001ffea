/*
 * Gson model holding the new message count as a nullable string, not a number.
 */
package com.lorvedor.sdk.im.net.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class NewMessageCountEntity : Serializable {

    @SerializedName("newMessageCount")
    val newMessageCount: String? = null
}
