package com.brivatix.commen.util

import android.content.Context

object StatusBarUtils {

    /**
     * 状态栏高度，系统没有该尺寸时为 0
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }
}
