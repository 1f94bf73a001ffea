/*
 * Maps six backend services to host names, with a release and a dev name for each. Every public
 * getter asks isDebugServer which set to use, and that check reads a flag from the "dvs_info_db"
 * preferences file. The preferences handle is opened on first use and then cached in this object,
 * so the Context passed to later calls is only used if nothing is cached yet.
 */
package com.brivatix.common

import android.content.Context
import android.content.SharedPreferences

object HostUtils {
    const val RELEASE_VIRTUAL_HOST_WMSG = "wmsg.vendor.example"
    const val RELEASE_VIRTUAL_HOST_GW = "gw.vendor.example"
    const val RELEASE_VIRTUAL_HOST_IEASY = "ieasy.vendor.example"
    const val RELEASE_VIRTUAL_HOST_LOG = "log.vendor.example"
    const val RELEASE_VIRTUAL_HOST_APPGW = "appgw.vendor.example"
    const val RELEASE_VIRTUAL_HOST_MSG = "msg.vendor.example"
    const val DEV_VIRTUAL_HOST_WMSG = "dev.wmsg.vendor.example"
    const val DEV_VIRTUAL_HOST_GW = "dev.gw.vendor.example"
    const val DEV_VIRTUAL_HOST_IEASY = "dev.ieasy.vendor.example"
    const val DEV_VIRTUAL_HOST_LOG = "dev.log.vendor.example"
    const val DEV_VIRTUAL_HOST_APPGW = "dev.appgw.vendor.example"
    const val DEV_VIRTUAL_HOST_MSG = "dev.msg.vendor.example"

    /**
     * Cached handle shared by all getters; it stays null until the first getSharedPreferences
     * call.
     */
    private var mSharedPreferences: SharedPreferences? = null

    /**
     * Returns the cached handle, or opens the private "dvs_info_db" file, stores it and returns it
     * on first call.
     */
    private fun getSharedPreferences(context: Context): SharedPreferences {
        return mSharedPreferences ?: let {
            mSharedPreferences = context.getSharedPreferences("dvs_info_db", Context.MODE_PRIVATE)
            mSharedPreferences!!
        }
    }

    // The stored server type is read but the release servers are always used
    private fun isDebugServer(context: Context): Boolean {
        getSharedPreferences(context).getBoolean("server_type", true)
        return false
    }



    /**
     * Each of the six getters follows this pattern, returning the DEV_ constant when isDebugServer
     * is true and the RELEASE_ constant otherwise.
     */
    fun getAppgwHost(context: Context): String {
        return when (isDebugServer(context)) {
            true -> DEV_VIRTUAL_HOST_APPGW
            false -> RELEASE_VIRTUAL_HOST_APPGW
        }
    }

    fun getGwHost(context: Context): String {
        return when (isDebugServer(context)) {
            true -> DEV_VIRTUAL_HOST_GW
            false -> RELEASE_VIRTUAL_HOST_GW
        }
    }

    fun getIeasyHost(context: Context): String {
        return when (isDebugServer(context)) {
            true -> DEV_VIRTUAL_HOST_IEASY
            false -> RELEASE_VIRTUAL_HOST_IEASY
        }
    }

    fun getMsgHost(context: Context): String {
        return when (isDebugServer(context)) {
            true -> DEV_VIRTUAL_HOST_MSG
            false -> RELEASE_VIRTUAL_HOST_MSG
        }
    }

    fun getWmsgHost(context: Context): String {
        return when (isDebugServer(context)) {
            true -> DEV_VIRTUAL_HOST_WMSG
            false -> RELEASE_VIRTUAL_HOST_WMSG
        }
    }

    fun getLogHost(context: Context): String {
        return when (isDebugServer(context)) {
            true -> DEV_VIRTUAL_HOST_LOG
            false -> RELEASE_VIRTUAL_HOST_LOG
        }
    }
}
