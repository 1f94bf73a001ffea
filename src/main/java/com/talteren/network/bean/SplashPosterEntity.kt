/*
 * Holds splash poster data parsed by Gson. Setters are private, so values arrive only through
 * Gson's reflective field writes. The times and the duration stay as raw strings.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SplashPosterEntity : Serializable {
    @SerializedName("adUrl")
    var adUrl: String? = null
        private set
    @SerializedName("duration")
    var duration: String? = null
        private set
    @SerializedName("endTime")
    var endTime: String? = null
        private set
    @SerializedName("startTime")
    var startTime: String? = null
        private set
    @SerializedName("type")
    var type: String? = null
        private set
    @SerializedName("url")
    var url: String? = null
        private set
}
