/*
 * Gson-mapped payload linking a messageId to content text; both stay null when missing from the
 * JSON.
 */
package com.lorvedor.sdk.im.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageOpenRedEnvelopContent : Serializable {
    @SerializedName("messageId")
    var messageId: String? = null

    @SerializedName("content")
    var content: String? = null
}
