package com.brivatix.common.util

import android.content.Context

object UIUtil {

    @JvmStatic
    fun dip2px(context: Context, dpValue: Double): Int {
        return (dpValue * context.resources.displayMetrics.density + 0.5).toInt()
    }
}
