/*
 * Parses an HTML string into styled text, treating null as empty and using the legacy-mode flag on
 * Android N and later, the one-argument call before that.
 */
package com.lorvedor.module.livestudio.util

import android.os.Build
import android.text.Html
import android.text.Spanned

object HtmlUtils {

    @JvmStatic
    fun fromHtml(source: String?): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source ?: "", Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(source ?: "")
        }
    }
}
