/*
 * Tests live notices on the discovery tab. One account posts a notice, and a second account opens
 * discovery, turns the pager to the notices page and waits for the notice's row by its title.
 * Tapping the row's button changes its label from subscribe to subscribed.
 */
package com.valvivio.video.fragment.version_new

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.qzsoup.R
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Live notices on the discovery tab: another anchor's notice is listed and can be subscribed to. */
@RunWith(RobolectricTestRunner::class)
class MainNoticeFragmentTest {

    @Test
    fun noticeIsListedAndTakesSubscription() {
        TestUsers.login(TestUsers.register())
        // postNotice returns the title that the row is matched by.
        val title = TestUsers.postNotice()

        TestUsers.login(TestUsers.register())
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tab_discovery).performClick()
        // The await waits for the discovery fragment's view so its pager can be turned.
        val finds = TestUsers.await("the discovery tab") { home.supportFragmentManager.fragments.filterIsInstance<FindsFragment>().firstOrNull()?.view }
        finds.findViewById<ViewPager>(R.id.person_pager).currentItem = 2 // rank, trends, notices
        // Each retry looks up the notices fragment and its recycler view again; until the row with
        // the title is bound, the result is null.
        val row = TestUsers.await("the notice's row") {
            home.supportFragmentManager.fragments.filterIsInstance<FindsFragment>().first().childFragmentManager.fragments
                .filterIsInstance<MainNoticeFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)
                ?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id.live_notice_title_tv)?.text?.toString() == title }
        }
        // This button shows the subscribe label for another anchor's notice.
        val subscribe = row.findViewById<TextView>(R.id.live_notice_delete_btn)
        assertEquals(home.getString(R.string.subscribe), subscribe.text.toString())
        subscribe.performClick()
        // The label changes only after the server answers.
        TestUsers.await("subscribed") { subscribe.text.toString().takeIf { it == home.getString(R.string.subscribed) } }
    }
}
