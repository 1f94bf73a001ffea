/*
 * Deprecated record for one service endpoint. Protocol, domain, port and point come only from the
 * constructor, and ip starts empty.
 */
package com.lorvedor.sdk.network.zeus.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 配置文件
 */
@Deprecated("")
class ZeusServiceBean(protocol: String,
                      domain: String,
                      port: Int,
                      point: String, ) : Serializable {

    /**
     * Stays null after construction, because the setter is private and only Gson reflection can
     * fill it.
     */
    @SerializedName("type")
    var type: Int? = null
        private set
    @SerializedName("protocol")
    var protocol: String

    @SerializedName("domain")
    var domain: String

    @SerializedName("port")
    var port: Int

    @SerializedName("point")
    var point: String

    @SerializedName("ip")
    var ip: String = ""
    init {
        this.protocol = protocol
        this.domain = domain
        this.port = port
        this.point = point
    }
}
