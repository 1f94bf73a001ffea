/*
 * Gson model for one auth entry: an auth type and a token.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserAuthEntity : Serializable {
    @SerializedName("authType")
    var authType: String? = null
        private set

    @SerializedName("token")
    var token: String? = null
        private set
}
