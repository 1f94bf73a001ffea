/*
 * Builds styled text piece by piece. Each append adds non-empty text, covers exactly that range
 * with a coloured clickable span, and returns the same instance so calls can chain. build hands
 * back the one underlying builder, so later appends still change it.
 */
package com.brivatix.common.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

class SpannableStringBuilderUtils {

    val spannableStringBuilder = SpannableStringBuilder()

    /**
     * The listener is optional; without one the text is still coloured and spanned, but a tap does
     * nothing.
     */
    fun append(text: String?, @ColorInt color: Int, clickListener: (() -> Unit)? = null): SpannableStringBuilderUtils {
        // Null or empty text adds nothing, which also avoids zero-length spans.
        if (text.isNullOrEmpty()) {
            return this
        }
        // Offsets taken before and after appending bound the new span to just this text.
        val start = spannableStringBuilder.length
        spannableStringBuilder.append(text)
        val end = spannableStringBuilder.length
        // Exclusive on both ends, so text appended right after this piece does not join its span.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickListener?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
                // Removes the underline that the default ClickableSpan drawing adds;
                // appendClickableWithUnderline keeps it.
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun appendClickableWithUnderline(text: String?, @ColorInt color: Int, clickListener: () -> Unit): SpannableStringBuilderUtils {
        if (text.isNullOrEmpty()) {
            return this
        }
        val start = spannableStringBuilder.length
        spannableStringBuilder.append(text)
        val end = spannableStringBuilder.length
        Logger.i("SpannableStringBuilderUtils", "text = $text")
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                Logger.i("SpannableStringBuilderUtils", "clickListener = $clickListener")
                clickListener()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                Logger.i("SpannableStringBuilderUtils", "updateDrawState")
                ds.color = color
                ds.isUnderlineText = true
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun build(): SpannableStringBuilder {
        return spannableStringBuilder
    }
}
