/*
 * Gson model for a captcha send response: an sms id plus a registered marker that is turned into a
 * Boolean.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CaptchaEntity : Serializable {
    @SerializedName("sms_id")
    var smsId: String? = null
        private set

    @SerializedName("registered")
    private val registered: String? = null

    /**
     * True only for the exact string "1"; for example "0", "true" or a missing key (null) all give
     * false.
     */
    val isRegistered: Boolean
        get() = "1" == registered
}
