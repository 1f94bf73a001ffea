/*
 * Reads string values for three fixed keys from the application's manifest meta-data through the
 * PackageManager of EVLiveClient.applicationContext. Each public getter passes its key constant to
 * getAppMetaData. That method returns null for an empty key, a missing metaData bundle, an absent
 * key or a NameNotFoundException, and otherwise returns the value's toString().
 */
package com.brivatix.live.util

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.brivatix.live.EVLiveClient

object MetaUtil {
    private const val TENCENT_LIVE_LICENCE = "tencent_live_licence"
    private const val TENCENT_LIVE_KEY = "tencent_live_key"
    private const val BYTE_DANCE_LICENSE_NAME = "byte_dance_license_name"

    @JvmStatic
    private fun getAppMetaData(key: String): String? {
        if (key.isEmpty()) {
            return null
        }
        // 读取应用 meta-data 中指定的 value
        var resultStr: String? = null
        try {
            val packageManager: PackageManager? = EVLiveClient.applicationContext.packageManager
            if (packageManager != null) {
                val applicationInfo: ApplicationInfo? = packageManager.getApplicationInfo(EVLiveClient.applicationContext.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo != null) {
                    applicationInfo.metaData?.let {
                        // Any stored type is accepted and converted with toString, so an integer
                        // meta-data value of 5 comes back as "5".
                        val value: Any? = it.get(key)
                        if (value != null) {
                            resultStr = value.toString()
                        }
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            resultStr = null
        }
        return resultStr
    }

    @JvmStatic
    fun getTencentLiveLicence(): String? {
        return getAppMetaData(TENCENT_LIVE_LICENCE)
    }

    @JvmStatic
    fun getTencentLiveKey(): String? {
        return getAppMetaData(TENCENT_LIVE_KEY)
    }

    @JvmStatic
    fun getByteDanceLicenseName(): String? {
        return getAppMetaData(BYTE_DANCE_LICENSE_NAME)
    }
}
