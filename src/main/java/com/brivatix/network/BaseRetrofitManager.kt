/*
 * Builds URL path prefixes that depend on NetworkConfig.isDebug. getVersion gives "v2/" when
 * isDebug is false and "appgw/" when it is true. getLotusVersion gives "gateway/" when it is true
 * and an empty prefix otherwise.
 */
package com.brivatix.network

import android.content.Context
import retrofit2.Retrofit

open class BaseRetrofitManager {

    companion object {
        private var mRetrofit: Retrofit? = null
        private var mLotusRetrofit: Retrofit? = null
    }

    private fun isTestServer(context: Context): Boolean {
        var ret = false
        try {
            ret = context.applicationContext.getSharedPreferences(
                "dvs_info_db", Context.MODE_PRIVATE
            ).getBoolean("server_type", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ret
    }

    fun getLotusVersion(context: Context): String {
        var prefix = if (!NetworkConfig.isDebug(context)) {
            "";
        } else {
            "gateway";
        }
        // A trailing slash is added only to a non-empty prefix, so callers can prepend the result
        // to a path without producing a leading "/".
        if (prefix.isNotEmpty()) {
            prefix += "/"
        }
        return prefix
    }

    fun getVersion(context: Context): String {
        var prefix = if(!NetworkConfig.isDebug(context)) {
            "v2"
        } else {
            "appgw"
        }
        if (prefix.isNotEmpty()) {
            prefix += "/"
        }
        return prefix
    }
}
