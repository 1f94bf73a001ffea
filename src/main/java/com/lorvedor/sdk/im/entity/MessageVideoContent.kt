/*
 * Gson-mapped video payload with only a url, null when absent.
 */
package com.lorvedor.sdk.im.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageVideoContent : Serializable {
    @SerializedName("url")
    var url: String? = null
}
