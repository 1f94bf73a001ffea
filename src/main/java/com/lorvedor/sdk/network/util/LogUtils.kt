package com.lorvedor.sdk.network.util

import android.util.Log
import com.lorvedor.sdk.network.EVBaseNetworkClient

/**
 * Network log, written only in debug mode (EVOption.isDebugMode).
 */
object LogUtils {

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        if (EVBaseNetworkClient.mEVOption.isDebugMode) {
            Log.i(tag, msg ?: "")
        }
    }
}
