/*
 * Reads the system memory state from the ActivityManager. It either logs available memory, the
 * low-memory flag and its threshold, or returns just the flag.
 */
package com.brivatix.common.util

import android.app.ActivityManager
import android.content.Context

/**
 * 内存使用工具
 *
 */
class MemoryUtils(context: Context) {

    /**
     * The safe cast leaves this null when the service is missing. MemoryInfo then keeps its
     * defaults, so isLowMemory returns false.
     */
    private val mActivityManager: ActivityManager? = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

    fun getMemoryInfo() {
        val outInfo = ActivityManager.MemoryInfo()
        mActivityManager?.getMemoryInfo(outInfo)
        //系统剩余内存
        Logger.i(TAG, "系统剩余内存 : " + outInfo.availMem)
        //系统是否处于低内存运行。如果系统已经在活动进程中认为低内存则为true。
        Logger.i(TAG, "系统是否处于低内存运行 : " + outInfo.lowMemory)
        Logger.i(TAG, "当系统剩余内存低于[ " + outInfo.threshold + " ]时就看成低内存运行")
    }

    /**
     * 是否是低内存运行
     */
    fun isLowMemory(): Boolean {
        val outInfo = ActivityManager.MemoryInfo()
        mActivityManager?.getMemoryInfo(outInfo)
        return outInfo.lowMemory
    }

    companion object {
        private val TAG = MemoryUtils::class.java.simpleName
    }

}
