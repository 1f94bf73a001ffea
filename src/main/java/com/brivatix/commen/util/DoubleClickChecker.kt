/*
 * Rejects taps that follow the last accepted tap too closely. Both overloads share lastClickTime,
 * and only accepted taps update it, so rapid taps are measured from the last accepted one.
 */
package com.brivatix.commen.util

object DoubleClickChecker {
    var lastClickTime = 0L

    fun isFastDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeD = currentTime - lastClickTime
        if (1 > timeD || (500) < timeD) {
            lastClickTime = currentTime
            return false
        }
        return true
    }

    fun isFastDoubleClick(timer:Int): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeD = currentTime - lastClickTime
        if (1 > timeD || timer <= timeD) {
            lastClickTime = currentTime
            return false
        }
        return true
    }
}
