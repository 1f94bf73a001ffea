/*
 * Builds a styled copy of message text. addNetSpannable finds web addresses with the platform's
 * Patterns.WEB_URL and turns each one into an underlined, clickable span that opens the address
 * through WebViewIntentUtils. addUserIDSpannable colours each "ID" followed by an ASCII or
 * full-width colon and digits. Both methods treat null as empty text and pick one colour per call
 * from isMyself. SpannableStringBuilder copies the spans of a Spanned input, so passing one
 * method's result into the other keeps the first set of spans.
 */
package com.valvivio.video.utils

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.View
import java.util.regex.Pattern

/**
 * Marks links and user ids in message text. Links open in the web page screen; ids are coloured.
 * In one's own or a live-room message (isMyself) they take the light colour that suits a dark
 * bubble.
 */
object SpannableUtil {

    /**
     * Matches "ID: 12345" or "ID：12345", with optional spaces after the colon. The match is
     * case-sensitive and can sit inside a longer word, so "UID:5" is coloured from its "ID".
     */
    private val USER_ID = Pattern.compile("ID[:：]\\s*\\d+")

    private fun color(isMyself: Boolean) = if (isMyself) Color.parseColor("#FFE08A") else Color.parseColor("#3A7BFF")

    @JvmStatic
    fun addNetSpannable(context: Context, text: CharSequence?, isMyself: Boolean): CharSequence {
        val builder = SpannableStringBuilder(text ?: "")
        val matcher = Patterns.WEB_URL.matcher(builder)
        while (matcher.find()) {
            // The matched text is captured for each span, so each link opens its own address.
            val url = matcher.group()
            val linkColor = color(isMyself)
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val fullUrl = if (url.startsWith("http")) url else "http://$url"
                    WebViewIntentUtils.startWebViewProcess(context,
                            WebViewIntentUtils.WebParamsHolder.createWebParamsHolder().withUrl(fullUrl))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = true
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The input text itself is not changed. The result is a new builder holding the spans.
        return builder
    }

    @JvmStatic
    fun addUserIDSpannable(context: Context, text: CharSequence?, isMyself: Boolean): CharSequence {
        val builder = SpannableStringBuilder(text ?: "")
        val matcher = USER_ID.matcher(builder)
        while (matcher.find()) {
            builder.setSpan(ForegroundColorSpan(color(isMyself)), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
