/*
 * Builds base URL strings from host settings and returns an empty string whenever the host part is
 * null or empty. For a server config entry, it prefers the Zeus cache's dynamic host and falls
 * back to the entry's spare host.
 */
package com.lorvedor.sdk.network

import android.content.Context
import com.lorvedor.sdk.network.zeus.ZeusCache
import com.lorvedor.sdk.network.zeus.bean.config.ServerConfigEntity

class HostUtils(context: Context) {
    private val mZeusCache = ZeusCache.getInstance(context)

    fun makeBaseHost(ip: String?, port: String?): String =
        when {
            ip.isNullOrEmpty() -> ""
            else -> String.format("http://%s:%s/", ip, port)
        }

    private fun makeBaseHost(protocol: String?, domain: String?, port: Int, point: String?): String =
        when {
            domain.isNullOrEmpty() -> ""
            else -> {
                val url = String.format("%s://%s%s", protocol ?: "https", domain, point)
                if (url.endsWith("/")) url else "$url/"
            }
        }

    private fun makeWssUrl(protocol: String?, domain: String?, port: Int, point: String?): String =
        when {
            domain.isNullOrEmpty() -> ""
            else -> String.format("%s://%s:%s%s", protocol ?: "wss", domain, port, point)
        }

    private fun makeBaseHost(
        serverConfigEntity: ServerConfigEntity?,
        isWss: Boolean = false
    ): String? {
        return if (serverConfigEntity == null) "" else {
            val dynamicHost = mZeusCache.getDynamicHost(serverConfigEntity.virtualHost)
            if (dynamicHost.isNullOrEmpty()) {
                val protocol = serverConfigEntity.spareHost?.protocol
                val domain = serverConfigEntity.spareHost?.domain
                // A missing spare host or missing port falls back to 443.
                val port = serverConfigEntity.spareHost?.port ?: 443
                val point = serverConfigEntity.spareHost?.point
                if (isWss) {
                    makeWssUrl(protocol, domain, port, point)
                } else {
                    makeBaseHost(protocol, domain, port, point)
                }
            } else dynamicHost
        }
    }

    fun prentDynamicHost() {
    }

    companion object {
        private val TAG = HostUtils::class.java.simpleName
    }
}
