/*
 * Serializable holder that ZeusHelper.getSignResult fills through Gson. @SerializedName maps JSON
 * keys such as EL-SIGN and Content-Type, which are not legal Kotlin names, onto these nullable
 * properties.
 */
package com.brivatix.network.zeus

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SignResult : Serializable {
    @SerializedName("EL-AUTH")
    var elauth: String? = null

    @SerializedName("EL-SIGN")
    var elsign: String? = null

    @SerializedName("EL-VER")
    var elver: String? = null

    @SerializedName("EL-NS")
    var elns: String? = null

    @SerializedName("EL-ECT")
    var elect: String? = null

    @SerializedName("Content-Type")
    var contentType: String? = null

    @SerializedName("body")
    var body: String? = null
}
