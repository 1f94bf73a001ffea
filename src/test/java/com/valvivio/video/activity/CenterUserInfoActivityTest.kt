/*
 * Edits a profile against the server for registered accounts. The first test opens
 * UserCenterActivity for the logged-in user, follows its edit button to CenterUserInfoActivity
 * through the intent it started for a result, and saves a new nickname and signature. It then
 * feeds RESULT_OK back so the profile shows both. The second test tries to take another account's
 * nickname and expects a refusal toast while the edit page stays open. Each new value is built
 * from the account's name or phone, so every run uses its own values.
 */
package com.valvivio.video.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.activity_new.UserCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My profile's edit page saves a new nickname and signature on the server, and my profile then shows them. */
@RunWith(RobolectricTestRunner::class)
class CenterUserInfoActivityTest {

    @Test
    fun editedNicknameShowsOnMyProfile() {
        val me = TestUsers.login(TestUsers.register())
        val profile = Robolectric.buildActivity(UserCenterActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), UserCenterActivity::class.java)
                .putExtra("extra_user_id", me.name)).setup().get()
        val shown = profile.findViewById<TextView>(R.id.tv_pannel_username)
        // An empty name means the profile has not loaded from the server yet.
        TestUsers.await("profile") { shown.text.toString().takeIf { it.isNotEmpty() } }

        profile.findViewById<View>(R.id.iv_user_data_edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The same started intent both builds the edit screen and is passed to receiveResult, so
        // the result matches the request the profile made.
        val editIntent = shadowOf(profile).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(CenterUserInfoActivity::class.java, editIntent.intent).setup().get()
        val newName = "renamed" + me.name
        edit.findViewById<EditText>(R.id.user_info_nickname_et).setText(newName)
        edit.findViewById<EditText>(R.id.signature_et).setText("signed " + me.name)
        edit.findViewById<View>(R.id.tv_user_info_finish).performClick()
        // The edit page finishes only after a save; takeIf maps false to null, so the wait polls
        // until it is finishing.
        TestUsers.await("saved") { edit.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)

        // The result is not delivered on its own here; receiveResult hands it to the profile,
        // which then reloads.
        shadowOf(profile).receiveResult(editIntent.intent, Activity.RESULT_OK, null)
        TestUsers.await("new nickname") { shown.text.toString().takeIf { it == newName } }
        assertTrue(shown.text.toString() == newName)
        val sign = profile.findViewById<TextView>(R.id.tv_user_center_sign)
        TestUsers.await("new signature") { sign.text.toString().takeIf { it == "signed " + me.name } }
    }

    // Another account's nickname is refused by the server; the page shows why and stays open.
    @Test
    fun takenNicknameIsRefused() {
        val other = TestUsers.register()
        // Only this second account is logged in; the first is just registered, so its nickname
        // already exists.
        TestUsers.login(TestUsers.register())
        val edit = Robolectric.buildActivity(CenterUserInfoActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CenterUserInfoActivity::class.java)).setup().get()
        // This relies on a new account's nickname being "nick" plus its phone without the 86_
        // prefix, e.g. 86_13912345678 gives nick13912345678.
        edit.findViewById<EditText>(R.id.user_info_nickname_et).setText("nick" + other.phone.removePrefix("86_"))
        edit.findViewById<View>(R.id.tv_user_info_finish).performClick()

        // Waits for any toast; the next line checks that its text is the refusal.
        TestUsers.await("refusal") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() }
        assertEquals("昵称已被占用", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(!edit.isFinishing)
    }
}
