/*
 * Gson-mapped stream id and live flag; Kotlin callers can read but not set either field.
 */
package com.talteren.network.bean.studio

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class EmptyStudioEntity : Serializable {
    @SerializedName("vid")
    var vid: String? = null
        private set
    @SerializedName("living")
    var living: Boolean = false
        private set
}
