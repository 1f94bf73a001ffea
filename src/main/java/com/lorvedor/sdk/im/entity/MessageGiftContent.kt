/*
 * Gson-mapped gift payload of a chat message: id, count, name and icon, each null when the JSON
 * omits it.
 */
package com.lorvedor.sdk.im.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageGiftContent : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("count")
    var count: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("icon")
    var icon: String? = null
}
