/*
 * Gson model for a banner, holding its image, title, type, link and share flag. The public setters
 * are private, so only Gson fills the fields, and isShare is false when the key is missing.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BannerEntity : Serializable {
    @SerializedName("icon")
    private val icon: String? = null

    @SerializedName("isShare")
    var isShare: Boolean = false
        private set

    @SerializedName("thumb")
    var thumb: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("webUrl")
    var webUrl: String? = null
        private set
}
