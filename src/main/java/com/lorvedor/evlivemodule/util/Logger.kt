/*
 * Forwards info, debug and error messages to android.util.Log, using Logger's simple class name
 * when the tag is null and an empty string when the message is null.
 */
package com.lorvedor.evlivemodule.util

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
