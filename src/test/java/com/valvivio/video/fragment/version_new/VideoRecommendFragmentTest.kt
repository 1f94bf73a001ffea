/*
 * Drives the recommended sub-tab end to end against the server. One fresh account starts a public
 * broadcast, then a second account opens the tab and taps the room's card, the banner's first
 * slide and the first topic. The topic leads on to the category list screen, whose room cell and
 * topic strip are checked too. Every wait goes through TestUsers.await, and each tap's result is
 * read from a shadow as the next started activity, so the steps have to run in this order.
 */
package com.valvivio.video.fragment.version_new

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.net.repository.LivePusherRepository
import com.lorvedor.module.livestudio.activity.ScrollableLiveStudioActivity
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.activity.list.ActivityDetailActivity
import com.valvivio.video.activity.version_new.CategoryVideoListActivity
import com.valvivio.video.adapter.VideoCategoryAdapter
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The 推荐 sub-tab: rooms on air, the server's banners and its topics. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class VideoRecommendFragmentTest {

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun liveRoomBannerAndTopicsOpenTheirScreens() {
        // The broadcaster is its own fresh account, and its room is on air before the viewer
        // account exists.
        TestUsers.login(TestUsers.register())
        // The nanoTime suffix makes the title unique to this run, so finding a card by title
        // cannot pick up another run's room.
        val title = "recommended " + System.nanoTime()
        // The vid from prepareLive names the room in every later check; the !! ends the test at
        // once if the server returns none.
        val vid = LivePusherRepository.prepareLive(false).blockingFirst().vid!!
        LivePusherRepository.startLive(vid, title, LivePermission.PUBLIC, "0", null, null, false).blockingFirst()

        // Logging in a second account makes the tab's viewer someone other than the anchor.
        TestUsers.login(TestUsers.register())
        val (home, page) = HomeSubTabs.open("推荐", VideoRecommendFragment::class.java)
        val card = TestUsers.await("the room's card") { HomeSubTabs.card(page, title) }
        TestUsers.tap(card)
        // nextStartedActivity takes the oldest started intent not yet read, so each check uses up
        // exactly one start.
        val watch = shadowOf(home).nextStartedActivity
        assertEquals(ScrollableLiveStudioActivity::class.java.name, watch.component!!.className)
        assertEquals(vid, watch.getStringExtra("EXTRA_VID"))

        // The first banner of the server's carousel is an event: it opens the event's page.
        val banner = HomeSubTabs.views<Banner<*, *>>(page.requireView()).single()
        // The banner's inner RecyclerView may lay out looped copies of slides, so getRealPosition
        // maps each laid-out adapter position back to its data index and the slide for index 0 is
        // found whichever copy is attached.
        val slide = TestUsers.await("the banner's slides") {
            val slides = HomeSubTabs.views<RecyclerView>(banner).first()
            (0 until slides.childCount).map { slides.getChildAt(it) }
                .firstOrNull { banner.adapter.getRealPosition(slides.getChildAdapterPosition(it)) == 0 }
        }
        TestUsers.tap(slide)
        val event = shadowOf(home).nextStartedActivity
        assertEquals(ActivityDetailActivity::class.java.name, event.component!!.className)
        assertEquals("1", event.getStringExtra(ActivityDetailActivity.EXTRA_KEY_ACTIVITY_ID))

        // A finger on a topic (on its name) opens that topic's live list.
        page.requireView().findViewById<RecyclerView>(R.id.recycler_view).run { scrollToPosition(adapter!!.itemCount - 1) }
        val topic = TestUsers.await("the topics") {
            // takeIf on childCount keeps the await retrying until the topics adapter has bound at
            // least one row.
            HomeSubTabs.views<RecyclerView>(page.requireView()).firstOrNull { it.adapter is VideoCategoryAdapter }
                ?.takeIf { it.childCount > 0 }?.getChildAt(0)
        }
        val name = topic.findViewById<android.view.View>(R.id.cb_video_category_name)
        val list = topic.parent as RecyclerView
        // The name's window position minus the list's window position, plus half the name's size,
        // gives the name's centre in the list's own coordinates. For example, a name at (300, 900)
        // of size 120×40 in a list at (0, 800) gives x = 360 and y = 120.
        val at = IntArray(2).also { name.getLocationInWindow(it) }
        val from = IntArray(2).also { list.getLocationInWindow(it) }
        val x = at[0] - from[0] + name.width / 2f
        val y = at[1] - from[1] + name.height / 2f
        val t = SystemClock.uptimeMillis()
        // A down and an up at one point and time are sent to the list itself rather than through
        // performClick, so the list's touch handling sees the gesture as it would from a finger.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        val category = TestUsers.await("the topic's list") { shadowOf(home).nextStartedActivity }
        assertEquals(CategoryVideoListActivity::class.java.name, category.component!!.className)
        // The default of -1 makes a missing topic id fail the check instead of passing by chance.
        assertEquals(1L, category.getLongExtra(CategoryVideoListActivity.EXTRA_TOPIC_ID, -1))
        // The room names no topic, so it is on air in the default topic (the first).
        val lives = TestUsers.open(CategoryVideoListActivity::class.java, category)
        var cell: android.view.View = TestUsers.await("the topic's room") {
            HomeSubTabs.views<android.widget.TextView>(lives.window.decorView).firstOrNull { it.text == title }
        }
        // Climbs from the title's TextView to the item view that sits directly in the
        // RecyclerView, and that item view is what gets tapped.
        while (cell.parent !is RecyclerView) cell = cell.parent as android.view.View
        TestUsers.tap(cell)
        assertEquals(vid, shadowOf(lives).nextStartedActivity.getStringExtra("EXTRA_VID"))

        // A finger on another topic of the screen's strip turns its pages to that topic.
        val strip = lives.findViewById<RecyclerView>(R.id.rcv_topics_category)
        // Child 1 is the strip's second topic; the await waits until the strip has laid it out.
        TestUsers.tap(TestUsers.await("the strip's topics") { strip.getChildAt(1) })
        // Page index 1 matches the strip position that was tapped.
        assertEquals(1, lives.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_category_video).currentItem)
    }
}
