/*
 * Debug logging under one tag; a null message is logged as empty.
 */
package com.garnetro.wechathelper.utils

import android.util.Log

object Logger {
    private const val TAG = "WeChatHelper"

    @JvmStatic
    fun d(msg: String?) {
        Log.d(TAG, msg ?: "")
    }
}
