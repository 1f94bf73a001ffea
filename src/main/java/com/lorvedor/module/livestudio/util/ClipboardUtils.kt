/*
 * Copies text to the system clipboard as unlabelled plain text; null copies an empty string, and a
 * missing clipboard service does nothing.
 */
package com.lorvedor.module.livestudio.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {

    @JvmStatic
    fun copyStringToClipboard(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
    }
}
