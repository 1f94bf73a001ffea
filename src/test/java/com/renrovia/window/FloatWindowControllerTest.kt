/*
 * setUp gives EVBaseNetworkClient the application context before any controller call. Each test
 * calls startFloatWindow from a bare activity and then reads the intents queued on the shadow
 * application. A normal room finishes the activity and starts FloatWindowService with the vid and
 * play URL; FloatWindowController.startActivity afterwards fires a scheme intent that reopens that
 * vid.
 */
package com.renrovia.window

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.sdk.network.EVBaseNetworkClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FloatWindowControllerTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        EVBaseNetworkClient.applicationContext = app
    }

    @Test
    fun leavingARoomOpensTheMiniPlayerAndItsTapReopensTheRoom() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        FloatWindowController.startFloatWindow(activity, "v42", "rtmp://play/v42", null, false)

        // The room activity is finished whether or not a mini player follows, as both tests check.
        assertTrue(activity.isFinishing)
        val service = shadowOf(app).nextStartedService
        assertEquals(FloatWindowService::class.java.name, service.component?.className)
        assertEquals("v42", service.getStringExtra(FloatWindowService.EXTRA_VID))
        assertEquals("rtmp://play/v42", service.getStringExtra(FloatWindowService.EXTRA_URL))

        // No vid is passed here, yet the intent names v42, so the controller keeps the vid from
        // the earlier startFloatWindow call.
        FloatWindowController.startActivity()
        val reopen = shadowOf(app).nextStartedActivity
        assertEquals(app.packageName + ".SchemeJumpActivity", reopen.action)
        assertEquals("oupai://live/watch?vid=v42", reopen.dataString)
    }

    @Test
    fun movieRoomClosesWithoutMiniPlayer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The final true marks a movie room; in that case the URL is never used.
        FloatWindowController.startFloatWindow(activity, "v7", "url", null, true)

        assertTrue(activity.isFinishing)
        // No service start was queued, so no mini player opens.
        assertNull(shadowOf(app).nextStartedService)
    }
}
