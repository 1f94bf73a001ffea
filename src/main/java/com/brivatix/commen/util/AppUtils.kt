package com.brivatix.commen.util

import android.content.Context
import android.os.Build

object AppUtils {

    /**
     * 当前应用的版本号，取不到时为 0
     */
    @JvmStatic
    fun getVersionCode(context: Context): Int {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt() else info.versionCode
        } catch (e: Exception) {
            0
        }
    }
}
