package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 公会标签
 */
class UserGuildTagEntity : Serializable {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("level")
    var level: String? = null

    @SerializedName("type")
    var type: Int = 0
}
