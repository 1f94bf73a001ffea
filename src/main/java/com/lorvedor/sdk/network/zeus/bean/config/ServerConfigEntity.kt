/*
 * Describes one service's host entry: a virtual host string and an optional spare endpoint, both
 * read from snake_case JSON keys.
 */
package com.lorvedor.sdk.network.zeus.bean.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ServerConfigEntity : Serializable {

    /**
     * This is a val, yet Gson still writes its backing field by reflection during deserialization.
     */
    @SerializedName("virtual_host")
    val virtualHost: String = ""

    @SerializedName("spare_host")
    var spareHost: SpareHostEntity? = null
        private set

    override fun toString(): String {
        return "ServerConfigEntity(virtualHost='$virtualHost', spareHost=$spareHost)"
    }

}
