/*
 * Gson-mapped payload holding content and message texts, each null when the JSON lacks it.
 */
package com.lorvedor.sdk.im.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageHookUpContent : Serializable {
    @SerializedName("content")
    var content: String? = null

    @SerializedName("message")
    var message: String? = null
}
