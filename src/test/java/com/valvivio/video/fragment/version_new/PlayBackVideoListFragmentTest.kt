/*
 * Tests the sub-tab titled 回放. An anchor starts and then stops a live, which leaves a recording. A
 * second account opens that sub-tab through HomeSubTabs and finds the card by its title. Tapping
 * the card starts the playback screen, which must show the anchor's nickname and carry the same
 * vid.
 */
package com.valvivio.video.fragment.version_new

import android.widget.TextView
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.net.repository.LivePusherRepository
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.activity.PlaybackActivity
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.app.YZBApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The 回放 sub-tab: a live that ended is kept as a recording, listed there and played on the playback screen. */
@RunWith(RobolectricTestRunner::class)
class PlayBackVideoListFragmentTest {

    /**
     * closeAll runs after each test to close what TestUsers opened.
     */
    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun endedLiveIsListedAndOpensThePlaybackScreen() {
        RoomKit.online()
        TestUsers.login(TestUsers.register())
        // The nickname is read while the anchor is still logged in, before the login switches.
        val nickname = YZBApplication.getUser_2()!!.nickname
        val title = "recorded " + System.nanoTime()
        val vid = LivePusherRepository.prepareLive(false).blockingFirst().vid!!
        LivePusherRepository.startLive(vid, title, LivePermission.PUBLIC, "0", null, null, false).blockingFirst()
        // Stopping the live right after starting it is what leaves the recording for the list.
        LivePusherRepository.stopLive(vid).blockingFirst()

        TestUsers.login(TestUsers.register())
        // open returns home and the fragment only once the pager has turned to it on screen.
        val (home, page) = HomeSubTabs.open("回放", PlayBackVideoListFragment::class.java)
        val card = TestUsers.await("the recording's card") { HomeSubTabs.card(page, title) }
        // The card's tag reads as the playback string, not as a live tag.
        assertEquals(home.getString(R.string.playback), card.findViewById<TextView>(R.id.iv_tag_live).text)

        card.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(PlaybackActivity::class.java.name, next.component!!.className)
        // The intent from the click is opened as a real activity, so its screen content can be
        // read.
        val player = TestUsers.open(PlaybackActivity::class.java, next)
        // RoomKit.until retries until some text on the screen contains the nickname.
        RoomKit.until("the anchor on the playback screen") { RoomKit.texts(player.window.decorView).any { it.contains(nickname) } }
        // The playback screen's params carry the vid that was recorded.
        assertEquals(vid, (player as PlaybackActivity).onLiveStudioParams()!!.vid)
    }
}
