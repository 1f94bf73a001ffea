package com.brivatix.commen.util

import android.content.Context
import android.os.Build
import android.view.Surface
import android.view.WindowManager

object ScreenUtils {
    enum class ScreenRotation { PORTRAIT, LANDSCAPE }

    /**
     * 获取屏幕旋转标志
     */
    fun getScreenRotation(context: Context): ScreenRotation {
        // API 30 and later read the context's display. Older levels use the deprecated default
        // display.
        val rotation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display?.rotation
        } else {
            @Suppress("DEPRECATION")
            val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            windowManager?.defaultDisplay?.rotation
        }
        // Only ROTATION_0 is portrait. A rotation of 90, 180 or 270, or a null rotation, maps to
        // LANDSCAPE.
        return if (rotation == Surface.ROTATION_0) {
            ScreenRotation.PORTRAIT
        } else {
            ScreenRotation.LANDSCAPE
        }
    }

}
