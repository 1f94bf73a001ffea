/*
 * Robolectric tests that start a freshly registered user on the home tabs and open the live tab's
 * bottom sheet. They first wait for the server's init config to be stored in Preferences. The
 * go-live entry must start AskForLiveActivity with the server's LiveAuth check result, and that
 * screen marks which conditions are met. The trend entry must raise an alert dialog instead, whose
 * positive button opens the certification page in WebViewActivity.
 */
package com.valvivio.video.live

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qzsoup.R
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.bean.video2.LiveAuth
import com.valvivio.video.db.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import android.app.AlertDialog
import android.content.DialogInterface
import com.valvivio.video.activity.WebViewActivity

/** The "go live" menu: the server's anchor check decides, and an uncertified user gets the app's refusal. */
@RunWith(RobolectricTestRunner::class)
class AskForLiveActivityTest {

    @Test
    fun uncertifiedUserTappingGoLiveIsSentToTheConditionsPage() {
        TestUsers.login(TestUsers.register())
        // The server's app/init/info asks for the check before going live.
        TestUsers.await("the server's config") { Preferences.getInstance().getString("key_live_auth_desc").takeIf { it.isNotEmpty() } }
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // Each call pops one queued start, so this drains everything home's setup started. Later
        // reads then see only what the taps start.
        while (shadowOf(home).nextStartedActivity != null) Unit

        home.findViewById<View>(R.id.tab_live).performClick()
        // The cast fails if the latest dialog is not the bottom sheet the live tab opens.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<TextView>(R.id.tv_live)!!.performClick()

        // The auth check answers asynchronously, so the start is awaited rather than read once.
        val started = TestUsers.await("the conditions page") { shadowOf(home).nextStartedActivity }
        assertEquals(AskForLiveActivity::class.java.name, started.component!!.className)
        // gw app/live/auth/check: the phone is bound, certification and the picture/video review are not.
        val auth = started.getParcelableExtra<LiveAuth>("liveAuth")!!
        // Expected values of the check: bindPhone 2, certification 0, imageVideo 0.
        assertEquals(listOf(2, 0, 0), listOf(auth.bindPhone, auth.certification, auth.imageVideo))
        // The default is true, so reading false shows the extra was set to false.
        assertEquals(false, started.getBooleanExtra("isSolo", true))

        val page = Robolectric.buildActivity(AskForLiveActivity::class.java, started).setup().get()
        // Selection marks a met condition: the bound phone row is selected, the certification row
        // is not.
        assertTrue(page.findViewById<TextView>(R.id.tv_ask_bind_phone).isSelected)
        assertFalse(page.findViewById<TextView>(R.id.tv_ask_certification).isSelected)
    }

    @Test
    fun uncertifiedUserTappingTrendGetsTheCertificationDialogWhoseConfirmOpensTheServersPage() {
        TestUsers.login(TestUsers.register())
        // This path waits for the certification URL key rather than the live auth description.
        TestUsers.await("the server's config") { Preferences.getInstance().getString("key_param_certifacation_url").takeIf { it.isNotEmpty() } }
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // Drains setup's starts, as in the first test.
        while (shadowOf(home).nextStartedActivity != null) Unit

        // Taps go through TestUsers.tap here instead of performClick.
        TestUsers.tap(home.findViewById(R.id.tab_live))
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        TestUsers.tap(sheet.findViewById<TextView>(R.id.tv_trend)!!)

        // gw app/live/auth/check type 4: nobody is certified, so the app asks for the certification.
        val dialog = TestUsers.await("the certification dialog") { ShadowAlertDialog.getLatestDialog() as? AlertDialog }
        TestUsers.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        val web = TestUsers.await("the certification page") { shadowOf(home).nextStartedActivity }
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The page's URL must end in /res/cert.
        assertTrue(web.getStringExtra(WebViewActivity.EXTRA_KEY_URL)!!.endsWith("/res/cert"))
    }
}
