/*
 * Login result with name and session id, both null until Gson fills them.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LoginEntity : Serializable {
    @SerializedName("name")
    val name: String? = null

    @SerializedName("sessionId")
    val sessionId: String? = null
}
