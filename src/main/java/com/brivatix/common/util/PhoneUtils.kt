package com.brivatix.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.provider.Settings
import android.view.View

object PhoneUtils {

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun isHorizontal(activity: Activity): Boolean {
        return activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    @JvmStatic
    fun getWindowsHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * 竖屏时显示 view，横屏时隐藏
     */
    @JvmStatic
    fun showViewByIsNotHorizontal(activity: Activity, view: View) {
        view.visibility = if (isHorizontal(activity)) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun copyToClipboard(context: Context, text: String?) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        cm.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * 读 application 的 meta-data，没有时返回 defValue
     */
    @JvmStatic
    fun getMetaDataFromApplication(context: Context, key: String, defValue: String): String {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(key)?.toString() ?: defValue
        } catch (e: Exception) {
            defValue
        }
    }
}
