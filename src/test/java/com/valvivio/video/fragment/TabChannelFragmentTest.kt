/*
 * Tests the discovery page's channel tab. Two channels are set up on the server first: a live
 * account with a notice, and an account whose nickname ends in "#" with a notice of its own. A
 * third account then browses the list. Each row is found by scrolling the adapter to its data
 * index and then matching the row that is actually laid out. Opening a detail screen reuses the
 * intent captured from the click. noticeButton is retried until the notice row is bound, and it is
 * called on two separate detail screens to show the subscription is held by the server.
 */
package com.valvivio.video.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorvedor.module.livestudio.RoomKit
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.qzsoup.R
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.activity_new.CooperationDetailListActivity
import com.valvivio.video.adapter.recycler.CooperationRcvAdapter
import com.valvivio.video.db.Preferences
import com.valvivio.video.fragment.version_new.FindsFragment
import com.valvivio.video.view.recycler.PullToLoadView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The channel tab of the discovery page: an account on air with a live notice is listed; its detail lists the notice, which takes a subscription, and the room, which opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp") // room for the channel's header, room and notice
class TabChannelFragmentTest {

    @Test
    fun channelOpensDetailWithNoticeAndRoom() {
        // anchorGoesLive gives back the vid and nickname that the watcher and row checks later
        // match; the postNotice that follows posts for that same logged-in account.
        RoomKit.online()
        val (vid, nickname) = RoomKit.anchorGoesLive() // the channel: on air, and announcing its next live
        val title = TestUsers.postNotice()
        // another channel, whose title ends in "#" with no number after it
        TestUsers.login(TestUsers.register())
        // nanoTime keeps the nickname unique for each run; the edit call sends it with the current
        // session so the second channel carries it.
        val bare = "channel" + System.nanoTime()
        TestUsers.post("gw/app/user/userInfo/edit", Preferences.getInstance().sessionId, "nickname" to "$bare#")
        TestUsers.postNotice()

        // A third, fresh account browses, so neither channel belongs to the viewer.
        TestUsers.login(TestUsers.register())
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tab_discovery).performClick()
        val finds = TestUsers.await("the discovery tab") { home.supportFragmentManager.fragments.filterIsInstance<FindsFragment>().firstOrNull() }
        // The pager must hold more than three pages before index 3, the fourth page, can be
        // chosen.
        TestUsers.await("the discovery menu") { finds.requireView().findViewById<ViewPager>(R.id.person_pager).takeIf { it.adapter!!.count > 3 } }
            .currentItem = 3 // rank, trends, notices, channels
        val list = TestUsers.await("the channel list") {
            finds.childFragmentManager.fragments.filterIsInstance<TabChannelFragment>().firstOrNull()?.view
                ?.findViewById<PullToLoadView>(R.id.pull_load_view)?.recyclerView
        }
        // The data title keeps the trailing "#" while the row's title_tv shows it without the "#",
        // so the test scrolls to the data index and then matches the shown text bare.
        TestUsers.await("the channel's title before its #") {
            (list.adapter as CooperationRcvAdapter).data.indexOfFirst { it.title == "$bare#" }
                .takeIf { it >= 0 }?.let { list.scrollToPosition(it) }
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.title_tv)?.text?.toString() == bare }
        }.performClick()
        val bareDetail = TestUsers.open(CooperationDetailListActivity::class.java, shadowOf(home).nextStartedActivity)
        // The detail header shows the full title, "#" included.
        TestUsers.await("the # channel's header") {
            bareDetail.findViewById<TextView>(R.id.tv_coop_detail_title)?.text?.toString()?.takeIf { it == "$bare#" }
        }
        // The live channel's row is matched by its first user's nickname, using the same
        // scroll-then-find retry.
        val row = TestUsers.await("the channel's row") {
            (list.adapter as CooperationRcvAdapter).data.indexOfFirst { it.users[0].nickname == nickname }
                .takeIf { it >= 0 }?.let { list.scrollToPosition(it) }
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.user_name_tv)?.text?.toString() == nickname }
        }
        row.performClick()
        // The intent is kept so that the same channel's detail can be opened a second time below.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(CooperationDetailListActivity::class.java.name, intent.component!!.className)

        val detail = TestUsers.open(CooperationDetailListActivity::class.java, intent)
        // Before the click, the notice's button has to read as the subscribe label.
        val subscribe = noticeButton(detail, title)
        assertEquals(home.getString(R.string.subscribe), subscribe.text.toString())
        subscribe.performClick()
        // The label changes only after the server's reply, so this waits rather than asserting at
        // once.
        TestUsers.await("subscribed") { subscribe.text.toString().takeIf { it == home.getString(R.string.subscribed) } }
        // the server holds it: the channel's list, opened again, shows the notice subscribed
        assertEquals(home.getString(R.string.subscribed),
            noticeButton(TestUsers.open(CooperationDetailListActivity::class.java, intent), title).text.toString())
        // its room on air is listed too, and opens the room
        val rv = detail.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.item_title)?.text?.toString() == "live now" }
            .findViewById<View>(R.id.item_video_thumb).performClick()
        // The watcher is started from the detail screen, so its intent is read from that screen's
        // shadow.
        val watch = shadowOf(detail).nextStartedActivity
        assertEquals(LiveStudioWatcherActivity::class.java.name, watch.component!!.className)
        // The room opened is the one anchorGoesLive put on air.
        assertEquals(vid, watch.getStringExtra("EXTRA_LIVE_VID"))
        TestUsers.closeAll()
    }

    /**
     * This returns null while the notice row is unbound, so await retries; the recycler view is
     * looked up again on every try.
     */
    private fun noticeButton(detail: CooperationDetailListActivity, title: String): TextView = TestUsers.await("the notice in the channel") {
        val rv = detail.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until rv.childCount).map { rv.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_notice_title)?.text?.toString() == title }
            ?.findViewById<TextView>(R.id.live_notice_delete_btn)
    }
}
