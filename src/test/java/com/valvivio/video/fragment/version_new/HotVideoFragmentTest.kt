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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The hot list of the home page: rooms on air as cards; a card opens the watcher on its room. */
@RunWith(RobolectricTestRunner::class)
class HotVideoFragmentTest {

    @Test
    fun liveRoomShowsAsCardAndOpensWatcher() {
        // An anchor goes live through the app's own calls.
        TestUsers.login(TestUsers.register())
        val title = "hot room " + System.nanoTime()
        val vid = LivePusherRepository.prepareLive(false).blockingFirst().vid!!
        LivePusherRepository.startLive(vid, title, LivePermission.PUBLIC, "0", null, null, false).blockingFirst()

        TestUsers.login(TestUsers.register())
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        val card = TestUsers.await("the room's card") {
            hotList(home)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_video_title).text == title } }
        }
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.ll_tag_live).visibility)

        card.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(ScrollableLiveStudioActivity::class.java.name, next.component!!.className)
        assertEquals(vid, next.getStringExtra("EXTRA_VID"))
    }

    private fun hotList(home: FragmentActivity): RecyclerView? = home.supportFragmentManager.fragments
        .filterIsInstance<MainPageFragment>().firstOrNull()?.childFragmentManager?.fragments
        ?.filterIsInstance<HotVideoFragment>()?.firstOrNull()?.view?.findViewById(R.id.recycler_view)
}
