/*
 * Gson-mapped image payload of a chat message: name, url, size and mimeType, each null when absent
 * from the JSON.
 */
package com.lorvedor.sdk.im.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageImageContent : Serializable {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("size")
    var size: Int? = null

    @SerializedName("mimeType")
    var mimeType: String? = null
}
