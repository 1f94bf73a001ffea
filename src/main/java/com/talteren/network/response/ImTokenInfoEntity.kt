/*
 * Token, path and channel nested in UserInfoEntity as imTokenInfo, each null when absent; with no
 * toString of its own it prints in the default class@hash form.
 */
package com.talteren.network.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ImTokenInfoEntity : Serializable {
    @SerializedName("token")
    var token: String? = null
        private set

    @SerializedName("path")
    var path: String? = null
        private set

    @SerializedName("channel")
    var channel: String? = null
        private set
}
