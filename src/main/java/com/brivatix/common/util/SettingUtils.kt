/*
 * Checks and requests the draw-over-other-apps permission, and opens this app's system settings
 * page.
 */
package com.brivatix.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

object SettingUtils {
    /**
     * Request code passed to startActivityForResult, used to match the result in the calling
     * activity's onActivityResult.
     */
    const val REQUEST_CODE_CAN_DRAW_OVERLAYS = 10066

    /**
     * 判断是否可以添加窗口
     */
    fun isCanDrawOverlays(context: Context): Boolean {
        // Before Android M, overlays need no runtime grant, so this reports true;
        // startCanDrawOverlaysSetting then does nothing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else {
            true
        }
    }

    fun startCanDrawOverlaysSetting(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.packageName)
            )
            activity.startActivityForResult(intent, REQUEST_CODE_CAN_DRAW_OVERLAYS)
        }
    }

    /**
     * 启动应用的设置
     */
    fun startAppSystemSettings(context: Context?) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.parse(PACKAGES_FLAG + context?.packageName)
        intent.data = uri
        // Needed to start an activity from a context that may not be an Activity. If context is
        // null, nothing is started.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }

    private const val PACKAGES_FLAG = "package:"
}
