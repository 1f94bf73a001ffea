/*
 * Describes a fallback endpoint built from protocol, domain, port and point. Each part is
 * nullable, and its private setter leaves assignment to Gson. toString prints the value null for
 * every key absent from the JSON.
 */
package com.lorvedor.sdk.network.zeus.bean.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SpareHostEntity : Serializable {

    @SerializedName("protocol")
    var protocol: String? = null
        private set

    @SerializedName("domain")
    var domain: String? = null
        private set

    @SerializedName("port")
    var port: Int? = null
        private set

    @SerializedName("point")
    var point: String? = null
        private set

    override fun toString(): String {
        return "SpareHostEntity(protocol=$protocol, domain=$domain, port=$port, point=$point)"
    }
}
