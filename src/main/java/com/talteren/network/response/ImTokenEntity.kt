/*
 * Holds the IM token response parsed by Gson: url reads "path", imUser reads "new_imuser" and
 * expireTime reads "expire_time". Private setters block outside writes but not Gson, which sets
 * fields by reflection.
 */
package com.talteren.network.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ImTokenEntity : Serializable {
    @SerializedName("token")
    var token: String? = null
        private set
    @SerializedName("new_imuser")
    var imUser: String? = null
        private set
    @SerializedName("path")
    var url: String? = null
        private set
    @SerializedName("channel")
    var channel: String? = null
        private set
    @SerializedName("expire_time")
    var expireTime: String? = null
        private set
}
