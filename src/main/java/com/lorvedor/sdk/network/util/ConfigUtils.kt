/*
 * Builds one URL string per domain in a LocalConfigEntity from its protocol, port and path point;
 * a null entity or null domain list gives an empty list. A missing protocol becomes http, and a
 * missing or non-positive port is left out.
 */
package com.lorvedor.sdk.network.util

import com.lorvedor.sdk.network.zeus.bean.LocalConfigEntity

/**
 * Description: 配置工具类
 */
object ConfigUtils {


    fun formatLocalConfigEntityToUrlWithPoint(localConfigEntity: LocalConfigEntity?): ArrayList<String> {
        if (localConfigEntity == null) {
            return ArrayList()
        }
        val protocol = localConfigEntity.protocol ?: "http"
        val domain = localConfigEntity.domain ?: ArrayList()
        val port = localConfigEntity.port ?: -1
        var point = localConfigEntity.point
        // An empty point, or just "/", means no path; otherwise one leading and one trailing slash
        // are stripped, so "/api/" becomes "api".
        if (point.isNullOrEmpty() || point == "/") {
            point = ""
        } else {
            if (point.startsWith("/")) {
                point = point.substring(1)
            }
            if (point.endsWith("/")) {
                point = point.substring(0, point.length - 1)
            }
        }
        val urlList = ArrayList<String>()
        domain.forEach {
            val builder = StringBuilder()
            builder.append(protocol)
                .append("://")
                .append(it)
            if (protocol.startsWith("http")) {
                if (port > 0) {
                    builder.append(":")
                        .append(port)
                }
                builder.append("/")
                if (point.isNotEmpty()) {
                    builder.append(point)
                        .append("/")
                }
            } else {
                builder.append("/")
                if (point.isNotEmpty()) {
                    builder.append(point)
                }
            }
            urlList.add(builder.toString())
        }
        return urlList
    }


    fun formatLocalConfigEntityToHost(localConfigEntity: LocalConfigEntity?): ArrayList<String> {
        if (localConfigEntity == null) {
            return ArrayList()
        }
        val protocol = localConfigEntity.protocol ?: "http"
        val domain = localConfigEntity.domain ?: ArrayList()
        val port = localConfigEntity.port ?: -1
        val hostList = ArrayList<String>()
        domain.forEach {
            val builder = StringBuilder()
            builder.append(protocol)
                .append("://")
                .append(it)
            if (port > 0) {
                builder.append(":")
                    .append(port)
            }
            builder.append("/")
            hostList.add(builder.toString())
        }
        return hostList
    }

}
