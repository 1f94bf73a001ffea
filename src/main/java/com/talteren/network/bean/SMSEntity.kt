/*
 * Gson-mapped Serializable SMS response with a registered flag string and an integer smsId, which
 * defaults to zero.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SMSEntity : Serializable {
    @SerializedName("registered")
    val registered: String? = null

    @SerializedName("sms_id")
    val smsId: Int = 0

    /**
     * Returns true only when registered is exactly the string "1"; null or any other value gives
     * false.
     */
    fun isRegistered(): Boolean {
        return "1" == registered
    }
}
