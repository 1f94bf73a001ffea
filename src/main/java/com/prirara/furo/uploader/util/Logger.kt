package com.prirara.furo.uploader.util

import android.util.Log

import com.prirara.furo.uploader.UploadClient

internal object Logger {

    /**
     * 控制台打印
     *
     * @param tag String? tag
     * @param msg String? msg
     */
    fun i(tag: String?, msg: String?) {
        // Nothing is printed unless UploadClient.isDebugMode is set. A null tag falls back to
        // DEFAULT_TAG and a null msg to "", so Log never receives null.
        if (UploadClient.isDebugMode) {
            Log.i(tag ?: DEFAULT_TAG, msg ?: "")
        }
    }

    /**
     * 控制台打印
     *
     * @param tag String? tag
     * @param msg String? msg
     */
    fun d(tag: String?, msg: String?) {
        if (UploadClient.isDebugMode) {
            Log.d(tag ?: DEFAULT_TAG, msg ?: "")
        }
    }

    /**
     * 控制台打印
     *
     * @param tag String? tag
     * @param msg String? msg
     */
    fun e(tag: String?, msg: String?) {
        if (UploadClient.isDebugMode) {
            Log.e(tag ?: DEFAULT_TAG, msg ?: "")
        }
    }
}
