package com.valvivio.video.activity_new

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Deep links: an oupai:// link opens the screen it names through SchemeJumpActivity. */
// The live SDK's native methods can't load on the host: instrumented, they do nothing.
@RunWith(RobolectricTestRunner::class)
class SchemeJumpActivityTest {

    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    @Test
    fun liveWatchLinkStartsTheWatcherWithItsVid() {
        val controller = Robolectric.buildActivity(SchemeJumpActivity::class.java, link("oupai://live/watch?vid=v100")).setup()
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(LiveStudioWatcherActivity::class.java.name, started.component!!.className)
        assertEquals("v100", started.getStringExtra("EXTRA_LIVE_VID"))

        // singleTask: a second link arrives through onNewIntent and is read, not the first one.
        controller.newIntent(link("oupai://live/watch?vid=v200"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("v200", shadowOf(controller.get()).nextStartedActivity.getStringExtra("EXTRA_LIVE_VID"))
    }

    @Test
    fun watchLinkWithoutVidOrOtherPathOpensNoRoom() {
        for (uri in listOf("oupai://live/watch", "oupai://live/watchx?vid=v1", "http://live/watch?vid=v1")) {
            val activity = Robolectric.buildActivity(SchemeJumpActivity::class.java, link(uri)).setup().get()
            assertNotEquals(uri, LiveStudioWatcherActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        }
    }
}
