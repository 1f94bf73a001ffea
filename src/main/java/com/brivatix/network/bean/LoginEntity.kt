/*
 * Gson model of a login result: the user name and the session id.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LoginEntity : Serializable {
    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("sessionId")
    var sessionId: String? = null
        private set
}
