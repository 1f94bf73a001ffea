/*
 * Sends info and debug lines to Logcat only while EVIMClient is in debug mode, logging a null
 * message as empty text.
 */
package com.lorvedor.sdk.im.util

import android.util.Log
import com.lorvedor.sdk.im.EVIMClient

/**
 * IM log, written only in debug mode (EVIMClient.isDebugMode).
 */
object LogUtils {

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        if (EVIMClient.isDebugMode) {
            Log.i(tag, msg ?: "")
        }
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        if (EVIMClient.isDebugMode) {
            Log.d(tag, msg ?: "")
        }
    }
}
