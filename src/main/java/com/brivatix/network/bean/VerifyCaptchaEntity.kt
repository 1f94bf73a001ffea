/*
 * Gson model for a captcha check that turns the string markers registered and conflicted into
 * Booleans.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VerifyCaptchaEntity : Serializable {
    @SerializedName("registered")
    private val registered: String? = null
    @SerializedName("conflicted")
    val conflicted: String? = null

    /**
     * As with the conflicted check below, only the exact string "1" gives true; "0", any other
     * text or null gives false.
     */
    val isRegistered: Boolean
        get() = "1" == registered

    val isConflicted: Boolean
        get() = "1" == conflicted
}
