/*
 * Checks the certification gate on the home screen's short-video entry. It registers a fresh user,
 * who is uncertified, and waits for the server config to arrive. It then opens the live tab's
 * bottom sheet and taps the short-video entry. The outcome is read from two places: the newest
 * showing dialog other than the sheet, and the queue of started activities, which is emptied first
 * so only starts after the tap remain.
 */
package com.valvivio.video.mvp.activity

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qzsoup.R
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.db.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Recording a short video: the home's "short video" entry runs the certification check (type 3), which an uncertified user fails. */
@RunWith(RobolectricTestRunner::class)
class ShootVideoActivityTest {

    @Test
    fun uncertifiedUserTappingShortVideoGetsCertificationDialogNotRecorder() {
        TestUsers.login(TestUsers.register())
        // The server's app/init/info offers short videos (shortVideoDesc).
        TestUsers.await("the server's config") { Preferences.getInstance().getString("dsp_superb").takeIf { it.isNotEmpty() } }
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // Drains whatever the home screen started while being set up, so the check at the end sees
        // only activities started by the tap.
        while (shadowOf(home).nextStartedActivity != null) Unit

        home.findViewById<View>(R.id.tab_live).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val entry = sheet.findViewById<TextView>(R.id.short_video)!!
        assertEquals(View.VISIBLE, entry.visibility)
        entry.performClick()

        // gw app/live/auth/check type 3 refuses: the app's certification dialog, no recorder.
        val dialog = TestUsers.await("the certification dialog") { ShadowDialog.getLatestDialog()?.takeIf { it !== sheet && it.isShowing } }
        assertEquals(home.getString(R.string.core_certification), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // Pulls every remaining started activity until the queue returns null, and keeps each
        // component's class name (null if it has none).
        val started = generateSequence { shadowOf(home).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), ShootVideoActivity::class.java.name !in started)
    }
}
