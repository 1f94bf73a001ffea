/*
 * Forwards to android.util.Log, using the Logger class's simple name for a null tag and an empty
 * string for a null message.
 */
package com.brivatix.commen.util

import android.util.Log

private val DEFAULT_TAG = Logger::class.java.simpleName

object Logger {

    fun i(tag: String?, msg: String?) {
        Log.i(tag ?: DEFAULT_TAG, msg ?: "")
    }

    fun d(tag: String?, msg: String?) {
        Log.d(tag ?: DEFAULT_TAG, msg ?: "")
    }

    fun e(tag: String?, msg: String?) {
        Log.e(tag ?: DEFAULT_TAG, msg ?: "")
    }
}
