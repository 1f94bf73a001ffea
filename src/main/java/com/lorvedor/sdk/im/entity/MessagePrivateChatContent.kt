/*
 * Gson-mapped payload holding only a title, null when the JSON lacks it.
 */
package com.lorvedor.sdk.im.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessagePrivateChatContent : Serializable {
    @SerializedName("title")
    var title: String? = null
}
