/*
 * Reads the "is_cert" flag; it stays false when the key is absent.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserCertificationResultEntity : Serializable {
    @SerializedName("is_cert")
    var isCert: Boolean = false
        private set
}
