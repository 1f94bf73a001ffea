/*
 * Gson model for one award entry: a description, an icon and a number, all kept as nullable
 * strings that stay null when a key is missing.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AwardListEntity : Serializable {
    @SerializedName("desc")
    var desc: String? = null
        private set

    @SerializedName("icon")
    var icon: String? = null
        private set

    @SerializedName("number")
    var number: String? = null
        private set
}
