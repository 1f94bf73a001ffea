/*
 * Holds one award entry read from JSON; the private setters leave Gson's reflection as the way
 * these fields get filled.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AwardListEntity : Serializable {

    @SerializedName("icon")
    var icon: String? = null
        private set

    @SerializedName("number")
    var number: String? = null
        private set

    @SerializedName("desc")
    var desc: String? = null
        private set

}
