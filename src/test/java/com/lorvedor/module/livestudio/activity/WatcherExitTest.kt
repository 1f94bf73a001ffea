package com.lorvedor.module.livestudio.activity

import android.app.Application
import android.view.Surface
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.module.livestudio.RoomKit
import com.renrovia.window.FloatWindowService
import com.talteren.bridge.utils.AppLocalConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Leaving a room: the mini-player opens only with the float switch on and a stream to show; otherwise the room just closes. */
@RunWith(RobolectricTestRunner::class)
class WatcherExitTest {

    @Before
    fun online() {
        // Rooms get an activity context, as on a device (Robolectric hands activities the application's context, which has no display).
        System.setProperty("robolectric.createActivityContexts", "true")
        RoomKit.online()
    }

    @Test
    fun backWithTheFloatSwitchOffClosesTheRoomWithoutMiniPlayer() {
        val (vid, nickname) = RoomKit.anchorGoesLive()
        val room = RoomKit.viewerOpens(vid, nickname)
        assertEquals(false, AppLocalConfig.isFloatWindowSwitchOpen())

        // Back in portrait
        room.onBackPressed()

        assertTrue(room.isFinishing)
        val app = ApplicationProvider.getApplicationContext<Application>()
        generateSequence { shadowOf(app).nextStartedService }.forEach {
            assertTrue(it.component?.className != FloatWindowService::class.java.name)
        }
    }

    @Test
    fun backWithThePhoneUpsideDownClosesTheRoom() {
        val (vid, nickname) = RoomKit.anchorGoesLive()
        val room = RoomKit.viewerOpens(vid, nickname)

        // Back in portrait, the phone turned upside down
        shadowOf(room.display).setRotation(Surface.ROTATION_180)
        room.onBackPressed()

        assertTrue(room.isFinishing)
    }
}
