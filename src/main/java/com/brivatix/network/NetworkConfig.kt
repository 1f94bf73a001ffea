/*
 * Holds the app's network constants and two persisted settings. Hosts come in release, test and
 * virtual-environment variants for the old, Lotus, PK and IM services, with matching version
 * strings beside them. The debug flag and the user agent are each kept in SharedPreferences and
 * read back by a setter/getter pair that must use the same file and key. Each getter logs the
 * value it returns.
 */
package com.brivatix.network

import android.content.Context
import android.util.Log

object NetworkConfig {
    /**
     * The connect, read and write timeouts all hold the same value, 15, as a Long; no time unit is
     * attached to them here.
     */
    const val TIME_OUT_CONNECT = 15L
    const val TIME_OUT_READ = 15L
    const val TIME_OUT_WRITE = 15L

    const val PAGE_ROWS = 10

    /*正式地址（老的）*/
    const val OLD_RELEASE_HOST = "https://legacy.example/"
    /*测试地址（老的）*/
    const val OLD_TEST_HOST = "https://test.example/"
    /*虚拟环境正式地址（老的）*/
    const val OLD_VIRTUAL_RELEASE_HOST = "https://legacy.example/"
    /*虚拟环境测试地址（老的）*/
    const val OLD_VIRTUAL_TEST_HOST = "https://test.example/"

    /*正式地址（Lotus）*/
    const val LOTUS_RELEASE_HOST = "https://api.example/"
    /*测试地址（Lotus）*/
    const val LOTUS_DEBUG_HOST = "https://test.example/"
    /*虚拟环境正式地址（Lotus）*/
    const val LOTUS_VIRTUAL_RELEASE_HOST = "https://api.example/"
    /*虚拟环境测试地址（Lotus）*/
    const val LOTUS_VIRTUAL_DEBUG_HOST = "staging.example"

    /*PK正式地址*/
    const val PK_RELEASE_HOST = "https://legacy.example/"
    /*PK测试地址*/
    const val PK_DEBUG_HOST = "https://test.example/"
    /*PK虚拟环境正式地址*/
    const val PK_VIRTUAL_RELEASE_HOST = "https://legacy.example/"
    /*PK虚拟环境测试地址*/
    const val PK_VIRTUAL_DEBUG_HOST = "https://test.example/"

    /*IM正式地址*/
    const val IM_RELEASE_HOST = "https://chat.example/"
    /*IM测试地址*/
    const val IM_DEBUG_HOST = "https://test.example/"
    /*IM虚拟环境正式地址*/
    const val IM_VIRTUAL_RELEASE_HOST = "https://chat.example/"
    /*IM虚拟环境测试地址*/
    const val IM_VIRTUAL_DEBUG_HOST = "https://test.example/"

    /*APP上报信息(老的)*/
    const val APP_STAT_HOST = "https://stats.example/app?"

    /*APP上报信息(老的,虚拟环境)*/
    const val APP_VIRTUAL_STAT_HOST = APP_STAT_HOST

    /**
     * Versions come in release/test pairs for each service; the old test, PK test and IM test
     * values all start with "appgw", and the IM one adds "/msg".
     */
    const val OLD_RELEASE_VERSION = "v2"

    /*老版本测试版*/
    const val OLD_TEST_VERSION = "appgw"

    /**
     * Lotus地址版本
     */
    const val LOTUS_RELEASE_VERSION = ""
    const val LOTUS_DEBUG_VERSION = "gateway"

    /*PK功能部分接口，版本号（正式环境）*/
    const val PK_RELEASE_VERSION = "mgs"
    /*PK功能部分接口，版本号（测试环境）*/
    const val PK_DEBUG_VERSION = "appgw"

    /*IM功能部分接口，版本号（正式环境）*/
    const val IM_RELEASE_VERSION = ""
    /*IM功能部分接口，版本号（测试环境）*/
    const val IM_DEBUG_VERSION = "appgw/msg"

    /**
     * 该字段用于记录当前App的环境（测试、正式），如果设备重启后或者Application注销，该字段的值不变
     * true 测试版
     * false 正式版
     */
    @JvmStatic
    fun isDebug(context: Context, isDebug: Boolean) {
        // The flag is stored in the private file "dvs_info_db" under "server_type". apply()
        // updates the in-memory copy at once and writes to disk in the background, so the flag
        // survives restarts without blocking the caller.
        val sp = context.getSharedPreferences("dvs_info_db", Context.MODE_PRIVATE)
        sp.edit().putBoolean("server_type", isDebug).apply()
    }

    /**
     * Reads the same file and key the setter writes and defaults to false, so a device where
     * nothing was ever stored reads as release.
     */
    @JvmStatic
    fun isDebug(context: Context): Boolean {
        val sp = context.getSharedPreferences("dvs_info_db", Context.MODE_PRIVATE)
        val flag = sp.getBoolean("server_type", false)
        Log.i("NetworkConfig", "isDebug = $flag")
        return flag
    }
    
    /**
     * The user agent is kept in its own file, "network_config", apart from the debug flag, and
     * apply() persists it in the background.
     */
    @JvmStatic
    fun setUserAgent(context: Context, userAgent: String) {
        val sp = context.getSharedPreferences("network_config", Context.MODE_PRIVATE)
        sp.edit().putString("user_agent", userAgent).apply()
    }
    
    /**
     * Returns null until setUserAgent has run once.
     */
    @JvmStatic
    fun getUserAgent(context: Context): String? {
        val sp = context.getSharedPreferences("network_config", Context.MODE_PRIVATE)
        val userAgent = sp.getString("user_agent", null)
        Log.i("NetworkConfig", "userAgent = $userAgent")
        return userAgent
    }
}
