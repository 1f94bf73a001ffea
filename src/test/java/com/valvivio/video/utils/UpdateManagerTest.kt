/*
 * Drives the update check against a local server started with one release whose version name is
 * 5.20.0. The first test waits for the update dialog, checks its version line, its width and that
 * the line sits above the buttons, then dismisses it with cancel. The second test binds the
 * downloader, accepts the update and waits for a VIEW intent that carries the APK MIME type and
 * the app's file-provider URI.
 */
package com.valvivio.video.utils

import android.content.Intent
import android.widget.TextView
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.LocalServer
import com.valvivio.video.TestUsers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** App update: the home screen asks the server for a newer release and offers it in a dialog; taken, it is downloaded, checked and handed to the installer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class UpdateManagerTest {

    @Test
    fun newerReleaseOnTheServerShowsTheUpdateDialog() {
        LocalServer.start("--release", "341:5.20.0:http://127.0.0.1/apk/app-341.apk")
        Robolectric.buildActivity(HomeTabActivity::class.java).setup()

        // The dialog is picked out by its version TextView, so any other dialog the home shows is
        // skipped.
        val dialog = TestUsers.await("update dialog") {
            ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<TextView>(com.qzsoup.R.id.app_update_version_name_tv) != null }
        }
        val version = dialog.findViewById<TextView>(com.qzsoup.R.id.app_update_version_name_tv).text.toString()
        assertEquals(dialog.context.getString(com.qzsoup.R.string.app_new_version_name, "5.20.0"), version)
        // A phone dialog's width, the version line above the buttons.
        val density = dialog.context.resources.displayMetrics.density
        // Worked number: at xxhdpi the density is 3, so the decor view must be at least 840 px
        // wide.
        assertTrue(dialog.window!!.decorView.width >= 280 * density)
        val cancel = dialog.findViewById<android.view.View>(com.qzsoup.R.id.app_update_id_cancel)
        // getLocationInWindow fills [x, y]. Index 1 compares the tops of the two views, and the
        // smaller y is the higher one.
        assertTrue(IntArray(2).also { dialog.findViewById<TextView>(com.qzsoup.R.id.app_update_version_name_tv).getLocationInWindow(it) }[1] <
            IntArray(2).also { cancel.getLocationInWindow(it) }[1])

        // Not a forced update: "not now" closes it.
        TestUsers.tap(cancel)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun takenUpdateIsDownloadedCheckedAndHandedToTheInstaller() {
        LocalServer.start("--release", "341:5.20.0:http://127.0.0.1/apk/app-341.apk")
        val app = TestUsers.downloaderBound()
        Robolectric.buildActivity(HomeTabActivity::class.java).setup()
        val dialog = TestUsers.await("update dialog") {
            ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<TextView>(com.qzsoup.R.id.app_update_version_name_tv) != null }
        }

        TestUsers.tap(dialog.findViewById<android.view.View>(com.qzsoup.R.id.app_update_id_ok))
        // The installer is asked only once the file's md5 matches the server's.
        val install = TestUsers.await("the installer") { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(app.packageName + ".fileprovider", install.data!!.authority)
        // Only the last segment of the content URI is compared with the save file's name.
        assertEquals(java.io.File(UpdateManager.SAVE_FILE_NAME).name, install.data!!.lastPathSegment)
    }
}
