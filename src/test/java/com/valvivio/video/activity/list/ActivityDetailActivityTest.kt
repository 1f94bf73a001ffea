/*
 * Runs end to end with two newly registered users. The first prepares and starts a public live
 * through LivePusherRepository, blocking on each call. The second opens the event page for
 * activity id "1" and waits until a listed cell shows the title just set. Clicking that cell must
 * start LiveStudioWatcherActivity with the room's vid. TestUsers.closeAll runs after each test.
 */
package com.valvivio.video.activity.list

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import android.widget.TextView
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.net.repository.LivePusherRepository
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.view.recycler.PullToLoadView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An event's page (opened by the home carousel's event banner): its information and the rooms that went live for it. */
@RunWith(RobolectricTestRunner::class)
class ActivityDetailActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun eventPageListsItsRoomsAndOpensTheWatcher() {
        TestUsers.login(TestUsers.register())
        // System.nanoTime() makes the title distinct, so the cell can be matched to this test's
        // room among any others listed.
        val title = "event room " + System.nanoTime()
        val vid = LivePusherRepository.prepareLive(false).blockingFirst().vid!!
        // The live is started as PUBLIC, so the event page can list it without payment.
        LivePusherRepository.startLive(vid, title, LivePermission.PUBLIC, "0", "1", null, false).blockingFirst()

        // Logging in a second user makes the viewer a different account from the anchor.
        TestUsers.login(TestUsers.register())
        // The intent of the event banner (VideoRecommendFragment, banner type 1).
        val intent = Intent(ApplicationProvider.getApplicationContext(), ActivityDetailActivity::class.java)
            .putExtra(ActivityDetailActivity.EXTRA_KEY_ACTIVITY_ID, "1")
        val page = TestUsers.open(ActivityDetailActivity::class.java, intent)
        val list = page.findViewById<PullToLoadView>(R.id.pull_load_view).recyclerView
        // Only cells currently attached as children of the RecyclerView are searched, and the
        // lambda yields null until one shows the title.
        val cell = TestUsers.await("the event's room") {
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.video_title_tv)?.text == title }
        }
        // "新人主播周" is the title the page takes for event id "1".
        assertEquals("新人主播周", page.title)

        cell.performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(LiveStudioWatcherActivity::class.java.name, next.component!!.className)
        // The watcher receives the vid under EXTRA_LIVE_VID.
        assertEquals(vid, next.getStringExtra("EXTRA_LIVE_VID"))
    }
}
