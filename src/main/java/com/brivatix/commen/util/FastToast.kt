/*
 * Shows short toasts from text or a string resource. The shared mToast cancels the previous toast,
 * so a new message replaces it instead of queuing.
 */
package com.brivatix.commen.util

import android.content.Context
import android.widget.Toast

object FastToast {
    private var mToast: Toast? = null

    fun show(context: Context?, message: String?) {
        if (context == null || message == null) {
            return
        }
        mToast?.cancel()
        mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT).apply {
            show()
        }
    }

    fun show(context: Context?, id: Int) {
        if (context == null) {
            return
        }
        mToast?.cancel()
        mToast = Toast.makeText(context, id, Toast.LENGTH_SHORT).apply {
            show()
        }
    }

}
