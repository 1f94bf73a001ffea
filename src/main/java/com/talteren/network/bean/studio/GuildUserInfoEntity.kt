/*
 * Filled by Gson as the guild tag of LiveMicEntity; level arrives as a string, type as an int.
 */
package com.talteren.network.bean.studio

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GuildUserInfoEntity:Serializable {
    @SerializedName("level")
    var level: String? = null
        private set
    @SerializedName("name")
    var name: String? = null
        private set
    @SerializedName("type")
    var type: Int =0
        private set
}
