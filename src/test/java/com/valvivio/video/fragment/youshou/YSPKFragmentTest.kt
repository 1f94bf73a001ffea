/*
 * Walks from the home screen to the PK tab, the main page's fourth pager page, and checks it
 * against the server. The list starts empty, then two anchors go live and each applies for a PK
 * through PKRepository. After a forced refresh the list shows one row with both nicknames, and
 * tapping the left profile must open the watcher screen for the first anchor's room.
 * RoomKit.online is called before any login.
 */
package com.valvivio.video.fragment.youshou

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ccvideo.R as R2
import com.lorvedor.evlivemodule.net.repository.PKRepository
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.qzsoup.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.fragment.version_new.MainPageFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The PK tab of the main page: empty while no rooms are in a PK; a PK between two rooms shows as one row that opens a room. */
@RunWith(RobolectricTestRunner::class)
class YSPKFragmentTest {

    @Test
    fun pkTabListsServersPksAndOpensRoom() {
        RoomKit.online()
        TestUsers.login(TestUsers.register())
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        // The await holds until the main page's pager has more than three pages, because index 3
        // is selected next; the ?: 0 turns a missing view or adapter into "keep waiting".
        val main = TestUsers.await("the main page's menu") {
            home.supportFragmentManager.fragments.filterIsInstance<MainPageFragment>().firstOrNull()
                ?.takeIf { m -> m.view?.findViewById<ViewPager>(R.id.person_pager)?.adapter?.count ?: 0 > 3 }
        }
        main.requireView().findViewById<ViewPager>(R.id.person_pager).currentItem = 3 // hot, recommended, playback, PK
        val pk = TestUsers.await("the PK tab") { main.childFragmentManager.fragments.filterIsInstance<YSPKFragment>().firstOrNull()?.view }
        val list = pk.findViewById<RecyclerView>(R2.id.ys_pk_list_view)
        // Unit.takeIf gives a non-null result only when the empty view is shown and the list is
        // gone, which is what ends the await.
        TestUsers.await("the empty view") { Unit.takeIf { pk.findViewById<View>(R2.id.ll_empty).isShown && list.visibility == View.GONE } }

        // two anchors on air ask for a PK through the app's PK client; the server pairs them
        val (vid, first) = RoomKit.anchorGoesLive()
        PKRepository.apply(vid).blockingFirst()
        val (vid2, second) = RoomKit.anchorGoesLive()
        PKRepository.apply(vid2).blockingFirst()
        // The list does not reload by itself after the applications, so a refresh is started here.
        pk.findViewById<SmartRefreshLayout>(R2.id.ys_pk_refresh).autoRefresh()
        // Waits until the list is shown and has laid out a first row.
        val row = TestUsers.await("the PK's row") { list.takeIf { it.isShown }?.getChildAt(0) }
        // The anchor that applied first is expected on the left and the second on the right.
        assertEquals(first, row.findViewById<TextView>(R.id.left_nick_name).text.toString())
        assertEquals(second, row.findViewById<TextView>(R.id.right_nick_name).text.toString())
        row.findViewById<View>(R.id.left_profile).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(LiveStudioWatcherActivity::class.java.name, intent.component!!.className)
        // The watcher screen receives the left anchor's room vid, the first one that went live.
        assertEquals(vid, intent.getStringExtra("EXTRA_LIVE_VID"))
    }
}
