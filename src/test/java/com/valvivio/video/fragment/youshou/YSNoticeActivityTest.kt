/*
 * Checks the notice screen against the server. In the first test, a notice posted through
 * TestUsers must appear in the list, and the publish button must open PublishActivity. In the
 * second test, two accounts post one notice each; the first account deletes its own through the
 * row button and a dialog, then subscribes to the other notice. Rows are found by their title text
 * after forcing a measure and layout of the list each time.
 */
package com.valvivio.video.fragment.youshou

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.activity_new.activity.PublishActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The notice screen of the home page's notice button: it lists a posted notice and offers to publish one. */
@RunWith(RobolectricTestRunner::class)
class YSNoticeActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun listsPostedNoticeAndOpensPublishing() {
        TestUsers.login(TestUsers.register())
        val title = TestUsers.postNotice()
        val page = TestUsers.open(YSNoticeActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), YSNoticeActivity::class.java))
        val list = page.findViewById<RecyclerView>(R.id.notice_list)
        TestUsers.await("the notice's row") {
            // The forced measure and fixed 1080×1920 layout make the RecyclerView attach child
            // rows that the search can walk.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.notice_title)?.text?.toString() == title }
        }

        val publish = page.findViewById<TextView>(R.id.publish_notice)
        assertEquals("发布预告", publish.text.toString())
        publish.performClick()
        assertEquals(PublishActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun subscribingAfterDeletingOwnNoticeUpdatesTheTappedRow() {
        // The first account is kept so it can log in again after the second one posts.
        val me = TestUsers.login(TestUsers.register())
        val mine = TestUsers.postNotice()
        TestUsers.login(TestUsers.register())
        val theirs = TestUsers.postNotice()
        // Back as the first account, its own notice and the other account's notice now take
        // different paths through the same row button.
        TestUsers.login(me)
        val page = TestUsers.open(YSNoticeActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), YSNoticeActivity::class.java))
        val list = page.findViewById<RecyclerView>(R.id.notice_list)
        // The row helper lays out the list again on each call, because deleting and subscribing
        // change which rows are attached.
        fun row(title: String): View? {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.notice_title)?.text?.toString() == title }
        }
        // Gives a non-null result only when both titles have rows, so the test waits for both
        // notices.
        TestUsers.await("both rows") { row(mine)?.let { row(theirs) } }

        // On the account's own notice the button leads to a confirm dialog, and its positive
        // button deletes the notice.
        row(mine)!!.findViewById<View>(R.id.notice_button).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waiting for both a missing row and an item count of 1 means the adapter has really
        // dropped the item, not just unbound its view.
        TestUsers.await("my notice gone") { if (row(mine) == null && list.adapter!!.itemCount == 1) true else null }

        row(theirs)!!.findViewById<View>(R.id.notice_button).performClick()
        // The subscribe result comes back from the server, so the test waits until the tapped
        // row's button reads 已订阅.
        TestUsers.await("their row subscribed") { row(theirs)?.takeIf { it.findViewById<TextView>(R.id.notice_button).text.toString() == "已订阅" } }
        // The notice is new and only this account subscribed, so its count is 1.
        assertEquals("1", row(theirs)!!.findViewById<TextView>(R.id.notice_subscribe_number).text.toString())
    }
}
