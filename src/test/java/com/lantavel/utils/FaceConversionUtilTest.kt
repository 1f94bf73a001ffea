/*
 * Checks that the emoji converter changes known emoji codes in a text into image spans, in place,
 * and leaves an unknown bracketed code as plain text.
 */
package com.lantavel.utils

import android.text.SpannableString
import android.text.style.ImageSpan
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FaceConversionUtilTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun knownEmojiCodesBecomeImagesAndUnknownOnesStayText() {
        EmoticonsUtils.initEmoticonsDB(context, false)
        val text = SpannableString("a${SmileUtils.emoji_1}b[nope]${SmileUtils.emoji_80}")

        FaceConversionUtil.getInstace().getExpressionString(context, text)

        // Each image span is mapped back to the text it covers. Sorting makes the check ignore
        // span order, and "[nope]" having no span shows only as its absence from the list.
        val spans = text.getSpans(0, text.length, ImageSpan::class.java)
            .map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
            .sorted()
        assertEquals(listOf(SmileUtils.emoji_1, SmileUtils.emoji_80).sorted(), spans)
    }
}
