/*
 * Holds a locally stored connection config as Gson reads it: protocol, port and point, plus lists
 * of domains and IPs. All setters are private, so outside code cannot assign these fields, while
 * Gson writes them by reflection.
 */
package com.lorvedor.sdk.network.zeus.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class LocalConfigEntity : Serializable {

    /**
     * The JSON key starts with a capital letter, unlike every other key in this class.
     */
    @SerializedName("LastUpdate")
    var lastUpdate: Int? = null
        private set

    @SerializedName("protocol")
    var protocol: String? = null
        private set

    @SerializedName("domain")
    var domain: ArrayList<String>? = null
        private set

    @SerializedName("port")
    var port: Int? = null
        private set

    @SerializedName("point")
    var point: String? = null
        private set

    @SerializedName("ip")
    var ip: ArrayList<String>? = null
        private set
}
