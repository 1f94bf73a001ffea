/*
 * Gson-mapped Serializable SMS verification response carrying conflicted and registered as
 * nullable strings.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SMSVerifyEntity : Serializable {
    @SerializedName("conflicted")
    val conflicted: String? = null

    @SerializedName("registered")
    val registered: String? = null

    /**
     * Returns true only for the exact string "1"; a null or missing registered yields false.
     */
    fun isRegistered(): Boolean {
        return "1" == registered
    }
}
