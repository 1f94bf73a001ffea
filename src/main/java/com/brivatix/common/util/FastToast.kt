/*
 * Shows short toasts through one shared Toast, cancelling the previous one before showing the next
 * so only the latest is visible. The show overloads use the default position and showC centers the
 * toast. Empty text, non-positive resource ids and some error codes are dropped without showing
 * anything.
 */
package com.brivatix.common.util

import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import kotlin.jvm.JvmStatic

object FastToast {

    @JvmStatic
    fun show(context: Context?, text: String?) {
        // Matching is case-insensitive, so "error: e_auth" or "SIGNATURE_MISMATCH" is suppressed.
        if (text.isNullOrEmpty()
            || text.lowercase().contains("E_AUTH".lowercase())
            || text.lowercase().contains("e_security".lowercase())
            || text.lowercase().contains("signature_mismatch") ){
            return
        }
        mToast?.cancel()
        mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
        mToast?.setText(text)
        mToast?.show()
    }

    @JvmStatic
    fun show(context: Context?, text: Int?) {
        // Null or non-positive values are dropped; positive values go to setText(Int) as string
        // resource ids.
        if (text == null || text <= 0) return
        mToast?.cancel()
        mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
        mToast?.setText(text)
        mToast?.show()
    }

    @JvmStatic
    fun showC(context: Context?, text: String?) {
        // Unlike show, this only drops text containing "E_AUTH" with exactly that casing.
        if (text.isNullOrEmpty() || text.contains("E_AUTH")) {
            return
        }
        mToast?.cancel()
        mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
        mToast?.setGravity(Gravity.CENTER, 0, 0)
        mToast?.setText(text)
        mToast?.show()
    }

    @JvmStatic
    fun showC(context: Context?, text: Int?) {
        if (text == null || text <= 0) return
        mToast?.cancel()
        mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
        mToast?.setGravity(Gravity.CENTER, 0, 0)
        mToast?.setText(text)
        mToast?.show()
    }

    /**
     * Holds the last toast from any of the four methods so the next call can cancel it.
     */
    private var mToast: Toast? = null

    private val isMainThread get() = Looper.myLooper() == Looper.getMainLooper()
}
