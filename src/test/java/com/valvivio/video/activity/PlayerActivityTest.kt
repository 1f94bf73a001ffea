package com.valvivio.video.activity

import android.view.View
import android.widget.TextView
import com.ksyun.media.player.KSYTextureView
import androidx.test.core.app.ApplicationProvider
import com.github.mzule.activityrouter.router.Routers
import com.lorvedor.module.livestudio.RoomKit
import com.qzsoup.R
import com.valvivio.video.TestUsers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config

/** The legacy player: a live link (oupai://live/watch?vid=) opens an anchor's room through the app's routes. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun liveLinkOpensTheRoomAndPlaysItsStream() {
        RoomKit.online()
        val (vid, nickname) = RoomKit.anchorGoesLive()
        TestUsers.login(TestUsers.register())
        val intent = Routers.resolve(ApplicationProvider.getApplicationContext(), "oupai://live/watch?vid=$vid")!!
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)

        // The player asks the server for the room (gw app/video/watch), which gives the anchor's stream; the room plays it.
        val player = TestUsers.open(PlayerActivity::class.java, intent)
        val video = player.findViewById<KSYTextureView>(R.id.texture_view)
        TestUsers.await("the stream playing") { video.takeIf { it.isPlaying } }
        TestUsers.await("the anchor's name") { player.findViewById<TextView>(R.id.player_nickname_tv).takeIf { it.text == nickname } }
        assertFalse(player.isFinishing)
        // On a mobile network it first warned, offering continue, Wi-Fi and cancel.
        assertTrue(ShadowDialog.getShownDialogs().any { d -> listOf(R.id.dialog_continue_tv, R.id.dialog_wifi_tv, R.id.dialog_cancel_tv).all { d.findViewById<View>(it) != null } })
    }
}
