package com.valvivio.video.activity_new

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.valvivio.video.TestUsers
import com.valvivio.video.db.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The update screen (the app's hand-off when its servers stay unreachable) downloads the build at the init info's
 * address and hands it to the installer. Its own class: FileDownloader keeps its service connection in statics.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateAppActivityTest {

    @Test
    fun updateScreenDownloadsTheServersBuildAndHandsItToTheInstaller() {
        TestUsers.login(TestUsers.register())
        val app = TestUsers.downloaderBound()
        TestUsers.await("the download address (init info)") { Preferences.getInstance().getString("homeGuideUrl").takeIf { !it.isNullOrEmpty() } }
        val screen = Robolectric.buildActivity(UpdateAppActivity::class.java).setup().get()
        val view = TestUsers.await("the update dialog") { (screen.supportFragmentManager.findFragmentByTag("UpdateAppDialog") as? DialogFragment)?.view }
        val des = view.findViewById<TextView>(com.qzsoup.R.id.tv_update_des)
        view.findViewById<android.view.View>(com.qzsoup.R.id.iv_btn).performClick()
        TestUsers.await("the download done") { Unit.takeIf { des.text == screen.getString(com.qzsoup.R.string.update_successful) } }

        Thread.sleep(1100) // the button takes one tap a second
        view.findViewById<android.view.View>(com.qzsoup.R.id.iv_btn).performClick()
        val install = TestUsers.await("the installer") { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        assertEquals(app.packageName + ".fileprovider", install.data!!.authority)
    }
}
