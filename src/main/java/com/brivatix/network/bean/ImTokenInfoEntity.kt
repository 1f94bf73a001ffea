/*
 * Gson model for the IM token, channel and path, all nullable strings that only Gson sets.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ImTokenInfoEntity : Serializable {
    @SerializedName("token")
    var token: String? = null
        private set

    @SerializedName("channel")
    var channel: String? = null
        private set

    @SerializedName("path")
    var path: String? = null
        private set
}
