/*
 * Tests the price-lock screen for a short video. The screen is opened with a 15-second video and
 * the price and free time of an earlier lock. The toolbar's right button submits. Refused input
 * shows a toast and keeps the screen open, while accepted input finishes it with price and time
 * extras in the result. Unchecking the lock returns 0 for both.
 */
package com.valvivio.video.mvp.valvivio.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.qzsoup.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The short video's price lock: the free time must fit the video and lie in 5..20 seconds; an open lock returns 0/0. */
@RunWith(RobolectricTestRunner::class)
class YZBVideoLockActivityTest {

    /**
     * "time" is the video's length (15 seconds), and "duration" carries the free time of an
     * earlier lock; 0/0 opens with the lock off.
     */
    private fun open(price: Int, freeTime: Int) = Robolectric.buildActivity(YZBVideoLockActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), YZBVideoLockActivity::class.java)
            .putExtra("time", 15L).putExtra("price", price).putExtra("duration", freeTime)).setup().get()

    private fun done(page: Activity) = page.findViewById<View>(R.id.toolbar_right).performClick()

    @Test
    fun freeTimeMustFitTheVideoAndTheRange() {
        val page = open(0, 0)
        val check = page.findViewById<CheckBox>(R.id.check)
        assertFalse(check.isChecked)
        // Checking the box shows the price fields, which the next line asserts.
        check.isChecked = true
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.price_layout).visibility)
        page.findViewById<EditText>(R.id.price_edit).setText("30")
        val time = page.findViewById<EditText>(R.id.time_edit)
        // 16 is longer than the 15-second video, and 4 is below the minimum of 5; each is refused
        // with its own message.
        for ((free, refusal) in listOf("16" to R.string.video_time_too_long, "4" to R.string.video_free_time_too_short)) {
            time.setText(free)
            done(page)
            // Runs the main looper's queued work, so the toast exists before it is read.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(page.getString(refusal), ShadowToast.getTextOfLatestToast())
            assertFalse(page.isFinishing)
        }
        // 10 fits inside both the video's length and the 5..20 range, so it is accepted.
        time.setText("10")
        done(page)
        assertTrue(page.isFinishing)
        val result = shadowOf(page).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        // -1 defaults would show up a missing extra; the result echoes the price of 30 and the
        // time of 10 entered.
        assertEquals(listOf(30, 10), listOf(result.getIntExtra("price", -1), result.getIntExtra("time", -1)))
    }

    @Test
    fun reopenedLockShowsItsValuesAndUncheckingFreesTheVideo() {
        // An earlier lock of 30 and 10 reopens already checked, with its time filled in.
        val page = open(30, 10)
        assertTrue(page.findViewById<CheckBox>(R.id.check).isChecked)
        assertEquals("10", page.findViewById<EditText>(R.id.time_edit).text.toString())
        page.findViewById<CheckBox>(R.id.check).isChecked = false
        done(page)
        val result = shadowOf(page).resultIntent
        // Unchecked, the result carries 0 for both price and time, whatever was entered before.
        assertEquals(listOf(0, 0), listOf(result.getIntExtra("price", -1), result.getIntExtra("time", -1)))
    }
}
