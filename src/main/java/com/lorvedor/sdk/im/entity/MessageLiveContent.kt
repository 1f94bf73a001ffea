/*
 * Gson-mapped payload with cover, nickname and title texts, each null when the JSON leaves it out.
 */
package com.lorvedor.sdk.im.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageLiveContent : Serializable {
    @SerializedName("cover")
    var cover: String? = null

    @SerializedName("nickname")
    var nickname: String? = null

    @SerializedName("title")
    var title: String? = null
}
