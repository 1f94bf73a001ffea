package com.brivatix.network.zeus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One service entry of the server map handed to Zeus: where a virtual host really goes.
 */
class ZeusServiceBean(
    @SerializedName("protocol") var protocol: String,
    @SerializedName("domain") var domain: String,
    @SerializedName("ip") var ip: String,
    @SerializedName("port") var port: Int,
    @SerializedName("point") var point: String
) : Serializable {

    companion object {
        private const val HTTPS = "https"
        private const val HTTPS_PORT = 443

        @JvmStatic
        fun getDefault(domain: String, ip: String, point: String): ZeusServiceBean {
            return ZeusServiceBean(HTTPS, domain, ip, HTTPS_PORT, point)
        }

        @JvmStatic
        fun getWbeSocketZeusServiceBean(domain: String, ip: String, point: String): ZeusServiceBean {
            return ZeusServiceBean(ZeusDomain.WEB_SOCKET_AGREEMENT, domain, ip, ZeusDomain.WEB_SOCKET_PORT, point)
        }
    }
}
