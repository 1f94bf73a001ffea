/*
 * Opens profile step two with a nickname, a sex and a preset birthday, picks another date in the
 * date dialog, and checks the birthday extra handed on to the next step. TestUsers opens the
 * screens and closes them after the test.
 */
package com.valvivio.video.activity_new.activity

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.qzsoup.R
import com.valvivio.video.TestUsers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Step two of the profile after registering: the birthday the user picks goes on to step three. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class SisterUserInfoSecondActivityTest {

    /**
     * Closes every screen TestUsers opened, so none outlives the test.
     */
    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun pickedBirthdayReplacesTheOneItCameWith() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SisterUserInfoSecondActivity::class.java)
            .putExtra(SisterUserInfoSecondActivity.PARAMS_NICK_NAME, "nick").putExtra(SisterUserInfoSecondActivity.PARAMS_SEX, "female")
            .putExtra(SisterUserInfoSecondActivity.BIRTHDAY, "1990-6-15")
        val second = TestUsers.open(SisterUserInfoSecondActivity::class.java, intent)
        TestUsers.tap(second.findViewById(R.id.tv_birthday))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so month 2 is March and the expected extra is
        // 1995-3-20, with no zero padding on the month or the day.
        picker.datePicker.updateDate(1995, 2, 20)
        TestUsers.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
        TestUsers.tap(second.findViewById(R.id.btn_next))
        assertEquals("1995-3-20", shadowOf(second).nextStartedActivity.getStringExtra(SisterUserInfoSecondActivity.BIRTHDAY))
    }
}
