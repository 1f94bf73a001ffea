package com.valvivio.video.utils

import android.widget.TextView
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.LocalServer
import com.valvivio.video.TestUsers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * App update whose download fails: the user can take it again. (A class of its own: the downloader
 * keeps process-wide state, so each downloading test runs in a process of its own.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class UpdateDownloadFailureTest {

    @Test
    fun failedDownloadLetsTheUserTryAgain() {
        // The release's link leads nowhere (no server on that port), so the download fails.
        LocalServer.start("--release", "341:5.20.0:http://127.0.0.1:9/apk/app-341.apk")
        TestUsers.downloaderBound()
        Robolectric.buildActivity(HomeTabActivity::class.java).setup()
        val dialog = TestUsers.await("update dialog") {
            ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<TextView>(com.qzsoup.R.id.app_update_version_name_tv) != null }
        }
        val ok = dialog.findViewById<android.view.View>(com.qzsoup.R.id.app_update_id_ok)

        TestUsers.tap(ok)
        TestUsers.await("the update button back") { ok.takeIf { it.isShown } }
        assertTrue(dialog.isShowing)
    }
}
