package com.brivatix.commen.util

import android.content.Context
import android.content.res.Configuration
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
        // The current configuration orientation decides portrait or landscape, whatever the
        // display's natural orientation is. A null rotation maps to LANDSCAPE.
        return if (rotation != null &&
            context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        ) {
            ScreenRotation.PORTRAIT
        } else {
            ScreenRotation.LANDSCAPE
        }
    }

}
