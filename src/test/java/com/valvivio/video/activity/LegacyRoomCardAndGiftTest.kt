package com.valvivio.video.activity

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.github.mzule.activityrouter.router.Routers
import com.ksyun.media.player.KSYTextureView
import com.lorvedor.module.livestudio.RoomKit
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.dialog.UserInfoDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The legacy rooms' user card, from a room opened by the app's own route. */
@RunWith(RobolectricTestRunner::class)
class LegacyRoomCardAndGiftTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun anchorsAvatarOpensTheUserCardInTheViewersRoom() {
        RoomKit.online()
        val (vid, nickname) = RoomKit.anchorGoesLive()
        TestUsers.login(TestUsers.register())
        val intent = Routers.resolve(ApplicationProvider.getApplicationContext(), "oupai://live/watch?vid=$vid")!!
        val player = TestUsers.open(PlayerActivity::class.java, intent)
        val video = player.findViewById<KSYTextureView>(R.id.texture_view)
        TestUsers.await("the stream playing") { video.takeIf { it.isPlaying } }
        TestUsers.await("the anchor's name") { player.findViewById<TextView>(R.id.player_nickname_tv).takeIf { it.text == nickname } }
        // The avatar lies in the hidden panel: its click is taken directly. The card first asks gw app/noble/identify/info.
        player.findViewById<View>(R.id.player_user_logo_iv).performClick()
        val card = TestUsers.await("the anchor's card") { ShadowDialog.getShownDialogs().lastOrNull { it is UserInfoDialog && it.isShowing } }
        assertEquals(nickname, card.findViewById<TextView>(R.id.user_name_tv).text.toString())
    }
}
