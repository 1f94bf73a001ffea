package com.valvivio.video.activity

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.github.mzule.activityrouter.router.Routers
import com.lorvedor.module.livestudio.RoomKit
import com.qzsoup.R
import com.valvivio.video.TestUsers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The legacy player: a live link (oupai://live/watch?vid=) opens an anchor's room through the app's routes. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun liveLinkOpensTheRoomAndClosesWithoutAStream() {
        RoomKit.online()
        val (vid, _) = RoomKit.anchorGoesLive()
        TestUsers.login(TestUsers.register())
        val intent = Routers.resolve(ApplicationProvider.getApplicationContext(), "oupai://live/watch?vid=$vid")!!
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)

        // The player asks the server for the room (gw app/video/watch); the server gives no stream address
        // for it, so the player says so and closes.
        val player = TestUsers.open(PlayerActivity::class.java, intent)
        TestUsers.await("the player to close") { player.takeIf { it.isFinishing } }
        assertEquals(player.getString(R.string.live_url_null), ShadowToast.getTextOfLatestToast())
        // On a mobile network it first warned, offering continue, Wi-Fi and cancel.
        assertTrue(ShadowDialog.getShownDialogs().any { d -> listOf(R.id.dialog_continue_tv, R.id.dialog_wifi_tv, R.id.dialog_cancel_tv).all { d.findViewById<View>(it) != null } })
    }
}
