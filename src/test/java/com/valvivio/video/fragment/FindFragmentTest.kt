/*
 * Posts a text trend and a video trend as one account, then as a new account opens
 * HomeTabActivity, switches to the discovery tab and the trends page of its pager, and finds both
 * trends among the feed's laid-out rows. Tapping the text trend's row starts TrendsDetailActivity,
 * which the test builds itself from the recorded intent. In the detail it toggles the like twice
 * and sends a comment through the reply dialog. The feed helper walks from FindsFragment to its
 * child FindFragment and returns null until both fragments and the list exist, so each await keeps
 * retrying.
 */
package com.valvivio.video.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.qzsoup.R
import com.talteren.network.repository.TrendsRepository
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.activity_new.TrendsDetailActivity
import com.valvivio.video.fragment.version_new.FindsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The trends of the discovery tab: a posted trend shows in the feed (a video one with its play mark); its detail takes a like (a second tap takes it back) and a comment. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class FindFragmentTest {

    @Test
    fun trendShowsInFeedAndTakesLikeAndComment() {
        TestUsers.login(TestUsers.register())
        val text = "trend " + System.nanoTime()
        // The two posts differ only in the third argument, where the video trend passes an mp4
        // url.
        TrendsRepository.appTrendsPublish(text, "", "").blockingFirst()
        val video = "video trend " + System.nanoTime()
        TrendsRepository.appTrendsPublish(video, "", "http://127.0.0.1/trend.mp4").blockingFirst()

        // A second new account views the feed, so the like count it sees starts at 0.
        TestUsers.login(TestUsers.register())
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        home.findViewById<View>(R.id.tab_discovery).performClick()
        // the server's discovery menu: rank, trends, notices
        TestUsers.await("the discovery tab") { home.supportFragmentManager.fragments.filterIsInstance<FindsFragment>().firstOrNull()?.view }
            .findViewById<ViewPager>(R.id.person_pager).currentItem = 1
        // Only rows currently laid out as children of the list are searched, so the trend has to
        // be among them.
        val row = TestUsers.await("the trend in the feed") {
            feed(home)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id.tv_content).text.toString() == text }
        }
        // A video trend shows its play mark.
        val videoRow = TestUsers.await("the video trend in the feed") {
            feed(home)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
                ?.firstOrNull { it.findViewById<TextView>(R.id.tv_content).text.toString() == video }
        }
        assertEquals(View.VISIBLE, videoRow.findViewById<View>(R.id.iv_video).visibility)
        row.performClick()
        // The tap only records the started intent; the detail screen is built from it below.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(TrendsDetailActivity::class.java.name, intent.component!!.className)

        val detail = Robolectric.buildActivity(TrendsDetailActivity::class.java, intent).setup().get()
        val likes = detail.findViewById<TextView>(R.id.tv_likes)
        // Waits until the detail has loaded this trend's text before tapping the like.
        TestUsers.await("the trend's detail") { detail.findViewById<TextView>(R.id.tv_content).text.takeIf { it == text } }
        likes.performClick()
        // The count must read 1 after the first tap and go back to 0 after the second.
        TestUsers.await("the like") { likes.text.takeIf { it == "1" } }
        likes.performClick()
        TestUsers.await("the like taken back") { likes.text.takeIf { it == "0" } }

        val comment = "comment " + System.nanoTime()
        val input = ShadowDialog.getLatestDialog() // opened from the feed with "isShow": the reply box is up
        input.findViewById<EditText>(R.id.et_reply_comment).setText(comment)
        input.findViewById<View>(R.id.commit_reply).performClick()
        val replies = detail.findViewById<RecyclerView>(R.id.recycler_view)
        TestUsers.await("the comment in the detail") {
            (0 until replies.childCount).map { replies.getChildAt(it).findViewById<TextView>(R.id.tv_reply_comment).text.toString() }
                .firstOrNull { it == comment }
        }
        // With a single comment sent, the comment count must read 1.
        assertEquals("1", detail.findViewById<TextView>(R.id.tv_reply).text.toString())
    }

    /**
     * Returns null while either fragment, its view, or the list is missing, which lets callers
     * retry inside await.
     */
    private fun feed(home: FragmentActivity): RecyclerView? = home.supportFragmentManager.fragments
        .filterIsInstance<FindsFragment>().firstOrNull()?.childFragmentManager?.fragments
        ?.filterIsInstance<FindFragment>()?.firstOrNull()?.view?.findViewById(R.id.recycler_view)
}
