/*
 * Drives a whole sign-up against a local server. It enters a fresh phone number, the texted code
 * and a password, then moves to the profile step and picks an avatar through the sheet, gallery
 * and crop results. It then checks that the bytes the crop wrote are what the account's logo URL
 * serves. A first pass whose crop is cancelled must be refused before the real pick counts. The
 * Robolectric shadows stand in for the outside apps: each started intent is answered by hand with
 * receiveResult, in the order the screen launches them.
 */
package com.valvivio.video.mvp.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.view.ViewGroup
import android.widget.GridView
import androidx.test.core.app.ApplicationProvider
import com.qzsoup.R
import com.valvivio.video.LocalServer
import com.valvivio.video.TestUsers
import com.valvivio.video.app.YZBApplication
import com.valvivio.video.mvp.activity.AppAccounts.waitFor
import com.valvivio.video.mvp.activity.AppAccounts.waitForStarted
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

/** A new account's avatar, picked and cropped on the profile step, is stored and becomes its logo. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ReplenishRegisterAvatarTest {

    @Test
    fun pickedAvatarBecomesTheNewAccountsLogo() {
        // The server must be up before any screen starts, because the code request, the SMS lookup
        // and the avatar upload all go to it.
        LocalServer.start()
        // Builds an unused 11-digit number, "137" plus 10000000..99999998, so each run registers a
        // new account; for example, a random value of 0.5 gives 10000000 + 44999999 and so
        // "13754999999".
        val phone = "137" + (10000000 + (Math.random() * 89999999).toInt())
        // the login screen's "register" intent
        val register = Robolectric.buildActivity(NewRegisterActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), NewRegisterActivity::class.java).setAction("action_go_register")).setup().get()
        register.findViewById<EditText>(R.id.new_register_phone).setText(phone)
        val send = register.findViewById<View>(R.id.new_register_get_verify_code)
        TestUsers.tap(send)
        // The send control turns disabled once the code request has gone out, so the code can be
        // read from the server after this.
        waitFor { !send.isEnabled }
        // Reads the code the local server recorded for this number, under the key the test builds
        // from it.
        register.findViewById<EditText>(R.id.new_register_verify_code).setText(LocalServer.smsCode("86_$phone"))
        register.findViewById<EditText>(R.id.new_register_pwd).setText("pw$phone")
        // Robolectric only records started activities, so the Next tap's intent is captured here
        // and the next screen is built from it by hand.
        val toReplenish = waitForStarted(ReplenishRegisterActivity::class.java) {
            TestUsers.tap(register.findViewById<View>(R.id.new_register_next))
        }
        val replenish = Robolectric.buildActivity(ReplenishRegisterActivity::class.java, toReplenish).setup().get()

        // a picture whose crop is cancelled is no avatar: Done asks for one
        replenish.findViewById<View>(R.id.replenish_register_head_layout).performClick()
        // The sheet's options sit somewhere in the dialog's view tree; the first GridView found
        // depth-first is taken.
        val firstSheet = gridIn(ShadowDialog.getLatestDialog().window!!.decorView)!!
        firstSheet.performItemClick(null, 1, firstSheet.adapter.getItemId(1))
        // The sheet's choice starts a pick for result, and this reads the intent it started.
        val firstPick = shadowOf(replenish).nextStartedActivityForResult.intent
        // The returned file is never written, because the flow stops at the crop below.
        shadowOf(replenish).receiveResult(firstPick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(replenish.cacheDir, "first.jpg"))))
        // The gallery result makes the screen start a crop; cancelling it with no data leaves the
        // screen without an avatar.
        shadowOf(replenish).receiveResult(shadowOf(replenish).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the click guard
        replenish.findViewById<View>(R.id.replenish_register_done).performClick()
        assertEquals("必须选择头像！", ShadowToast.getTextOfLatestToast())
        Thread.sleep(600) // Done takes one tap per 500 ms

        // avatar: "choose from album" on the sheet, the gallery's pick, then the crop's output file
        replenish.findViewById<View>(R.id.replenish_register_head_layout).performClick()
        val sheet = gridIn(ShadowDialog.getLatestDialog().window!!.decorView)!!
        sheet.performItemClick(null, 1, sheet.adapter.getItemId(1))
        val pick = shadowOf(replenish).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Written so that the picked Uri names a file that exists on disk.
        val picked = File(replenish.cacheDir, "gallery.jpg").apply { writeBytes(ByteArray(10)) }
        shadowOf(replenish).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(replenish).nextStartedActivityForResult.intent
        // A recognisable pattern, each byte being its index times 31 cut to 8 bits (index 9 gives
        // 279, stored as 23), so the upload can be checked byte for byte.
        val bytes = ByteArray(4000) { (it * 31).toByte() }
        // The crop intent names its output file in EXTRA_OUTPUT; the test writes the "cropped"
        // image there, as a crop app would.
        File(crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!).writeBytes(bytes)
        shadowOf(replenish).receiveResult(crop, Activity.RESULT_OK, Intent())

        // Moves the shadowed clock far ahead, so this Done tap falls outside any wait window since
        // the first one.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis())) // past the click guard
        replenish.findViewById<View>(R.id.replenish_register_done).performClick()
        // Polls until the logged-in user has a non-empty logo URL, which comes only after the
        // upload and the save have finished.
        val logo = waitFor { YZBApplication.getUser_2()?.logourl?.takeIf { it.isNotEmpty() } }
        assertArrayEquals(bytes, URL(logo).readBytes())
    }

    /**
     * Returns the view itself if it is a GridView; otherwise it searches the children in order and
     * returns the first match, or null for a leaf or a tree without one.
     */
    private fun gridIn(v: View): GridView? = v as? GridView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { gridIn(g.getChildAt(it)) } }
}
