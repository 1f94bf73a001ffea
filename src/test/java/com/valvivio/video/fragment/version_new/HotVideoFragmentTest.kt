/*
 * Tests the home page's hot list. An anchor account goes live through the app's prepare and start
 * calls, then a second account opens home. hotList digs the recycler view out of the main page's
 * HotVideoFragment and returns null until it exists, so the awaits retry on it. The second test
 * swaps RxJava's computation scheduler for a TestScheduler, so the list's periodic refresh runs
 * only as the test advances the clock; the live is stopped through the server first.
 */
package com.valvivio.video.fragment.version_new

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.net.repository.LivePusherRepository
import com.lorvedor.module.livestudio.activity.ScrollableLiveStudioActivity
import com.qzsoup.R
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.db.Preferences
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The hot list of the home page: rooms on air as cards; a card opens the watcher on its room. */
@RunWith(RobolectricTestRunner::class)
class HotVideoFragmentTest {

    @Test
    fun liveRoomShowsAsCardAndOpensWatcher() {
        // An anchor goes live through the app's own calls.
        TestUsers.login(TestUsers.register())
        val title = "hot room " + System.nanoTime()
        // prepareLive hands back the vid that startLive needs; blockingFirst waits until each call
        // has answered.
        val vid = LivePusherRepository.prepareLive(false).blockingFirst().vid!!
        LivePusherRepository.startLive(vid, title, LivePermission.PUBLIC, "0", null, null, false).blockingFirst()

        // A new account watches, so the viewer is not the anchor.
        TestUsers.login(TestUsers.register())
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        val card = TestUsers.await("the room's card") {
            hotList(home)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_video_title).text == title } }
        }
        // The card must show the live tag.
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.ll_tag_live).visibility)

        card.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(ScrollableLiveStudioActivity::class.java.name, next.component!!.className)
        // The watcher is opened on the room by its vid, passed under "EXTRA_VID".
        assertEquals(vid, next.getStringExtra("EXTRA_VID"))
    }

    /** A room whose live has ended leaves the list at the next check, about a minute on. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun endedRoomLeavesTheListWithinAMinute() {
        TestUsers.login(TestUsers.register())
        // The anchor's session is saved before the login switches, so the live can be stopped
        // later as that anchor.
        val anchorSession = Preferences.getInstance().sessionId
        val title = "hot room " + System.nanoTime()
        val vid = LivePusherRepository.prepareLive(false).blockingFirst().vid!!
        LivePusherRepository.startLive(vid, title, LivePermission.PUBLIC, "0", null, null, false).blockingFirst()
        TestUsers.login(TestUsers.register())

        val clock = TestScheduler() // the list's check ticks on RxJava's computation clock: they come as the test moves it
        // The handler is set before home is built, so the list's check is scheduled on this clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
            val card = { hotList(home)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_video_title).text == title } } }
            TestUsers.await("the room's card") { card() }

            TestUsers.post("gw/app/live/stop", anchorSession, "vid" to vid)
            // Each retry moves the clock one second and rechecks, so the check that is about a
            // minute on is reached within await's retries.
            TestUsers.await("the card gone") { clock.advanceTimeBy(1, TimeUnit.SECONDS); Unit.takeIf { card() == null } }
        } finally {
            // reset runs even if the test fails, so later tests get the real schedulers back.
            RxJavaPlugins.reset()
        }
    }

    /**
     * Null until the main page, its hot fragment and that fragment's view exist.
     */
    private fun hotList(home: FragmentActivity): RecyclerView? = home.supportFragmentManager.fragments
        .filterIsInstance<MainPageFragment>().firstOrNull()?.childFragmentManager?.fragments
        ?.filterIsInstance<HotVideoFragment>()?.firstOrNull()?.view?.findViewById(R.id.recycler_view)
}
