/*
 * Feeds view intents to the deep-link screen and reads the activity it starts from the Robolectric
 * shadow. The first test has the float-window controller produce its restore intent and checks
 * that the manifest resolves it to the link screen. It then sends a second link through
 * onNewIntent to the same controller. A table-driven test pairs each link with its target screen
 * and the extra that carries the id. The last test lists links that are rejected for their scheme,
 * host, path, parameters or target URL, and expects the home screen for each.
 */
package com.valvivio.video.activity_new

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.renrovia.window.FloatWindowController
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.activity.WebViewActivity
import com.valvivio.video.im.IMChatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Deep links: an oupai:// link opens the screen it names through SchemeJumpActivity. */
// The live SDK's native methods can't load on the host: instrumented, they do nothing.
@RunWith(RobolectricTestRunner::class)
class SchemeJumpActivityTest {

    /**
     * The manifest's intent filter matches ACTION_VIEW with this URI, so resolveActivity on it
     * tests the filter as well as the screen.
     */
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun floatWindowClickReopensTheWatcherWithItsVid() {
        // As a click on the room's float window does: its action and link reach this screen.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // This opens the float window over a throwaway activity for vid v100. startActivity then
        // fires the window's click intent, which lands in the application's started-activity
        // queue.
        FloatWindowController.startFloatWindow(Robolectric.buildActivity(Activity::class.java).setup().get(), "v100", null, null, false)
        FloatWindowController.startActivity()
        val restore = shadowOf(app).nextStartedActivity
        // The restore intent must resolve through the manifest to the link screen; it must not
        // name the watcher directly.
        assertEquals(SchemeJumpActivity::class.java.name, app.packageManager.resolveActivity(restore, 0)!!.activityInfo.name)
        val controller = Robolectric.buildActivity(SchemeJumpActivity::class.java, restore).setup()
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(LiveStudioWatcherActivity::class.java.name, started.component!!.className)
        assertEquals("v100", started.getStringExtra("EXTRA_LIVE_VID"))

        // singleTask: a second link arrives through onNewIntent and is read, not the first one.
        controller.newIntent(link("oupai://live/watch?vid=v200"))
        // idle lets the screen handle the new intent on the main looper before the next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("v200", shadowOf(controller.get()).nextStartedActivity.getStringExtra("EXTRA_LIVE_VID"))
    }

    @Test
    fun userWebAndChatLinksOpenTheirScreenWithTheirId() {
        val pm = ApplicationProvider.getApplicationContext<Application>().packageManager
        val cases = listOf(
            Triple("oupai://user/mainpage?userNumber=u7", UserCenterActivity::class.java, "extra_user_id" to "u7"),
            Triple("oupai://webview/preview?url=http://127.0.0.1/res/rank/hour", WebViewActivity::class.java, "extra_key_url" to "http://127.0.0.1/res/rank/hour"),
            Triple("oupai://im/single?conversation_id=im9", IMChatActivity::class.java, "EXTRA_IM_ID" to "im9"))
        for ((uri, screen, extra) in cases) {
            // Each assertion carries the link as its message, so a failing case names itself.
            assertEquals(uri, SchemeJumpActivity::class.java.name, pm.resolveActivity(link(uri), 0)!!.activityInfo.name)
            val started = shadowOf(Robolectric.buildActivity(SchemeJumpActivity::class.java, link(uri)).setup().get()).nextStartedActivity
            assertEquals(uri, screen.name, started.component!!.className)
            assertEquals(uri, extra.second, started.getStringExtra(extra.first))
        }
    }

    @Test
    fun hotUnknownIncompleteAndOutsideWebLinksGoHome() {
        // The cases cover a host with no target, paths without their id, a near-miss path, another
        // scheme, missing parameters, a web path other than preview and an unknown host.
        for (uri in listOf("oupai://hot", "oupai://live/watch", "oupai://live/watchx?vid=v1", "http://live/watch?vid=v1",
                "oupai://user/mainpage", "oupai://webview/other?url=http://h.example", "oupai://im/single", "oupai://nowhere/x",
                // A page on another host is not opened in the app's web view.
                "oupai://webview/preview?url=http://h.example/p")) {
            val activity = Robolectric.buildActivity(SchemeJumpActivity::class.java, link(uri)).setup().get()
            // The ?. chain turns a link that starts nothing into null, which fails the comparison
            // with the link as the message.
            assertEquals(uri, HomeTabActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        }
    }
}
