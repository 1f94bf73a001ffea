/*
 * Covers short-video rows for another user's clips against the live test server. Each test first
 * posts clips, comments or replies as one user through ApiHelper, waiting on callbacks that set
 * local variables. It then logs in a different user and opens YZBTikTokActivity with type "4" and
 * the author's name. The row under test is found by polling for the type-"4" YZBTikTokFragment and
 * its list's first child. Dialogs are reached through ShadowDialog's latest dialog, and
 * server-driven changes are always awaited rather than asserted at once.
 */
package com.valvivio.video.mvp.valvivio.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.qzsoup.R
import com.valvivio.video.TestUsers
import com.valvivio.video.activity_new.UserCenterActivity
import com.valvivio.video.activity.CashInActivityEx
import com.valvivio.video.bean.PageBean
import com.valvivio.video.bean.VideoCommentParentBean
import com.valvivio.video.bean.VideoPushBean
import com.valvivio.video.mvp.valvivio.fragment.YZBTikTokFragment
import com.valvivio.video.net.ApiHelper
import com.talteren.network.bean.ShortVideoListBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Short videos: another user's paid clip, marked in their profile's grid and opened from their profile's list, shows follow and its pay button; the pay dialog sends a viewer without e-coins to recharge, and the clip stays locked. A viewer likes a clip, follows its author, comments on it and answers a comment, the answer showing under that comment. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class YZBTikTokActivityTest {

    @Test
    fun lockedClipAsksToPayAndStaysLockedWithoutCoins() {
        // The first login is the author; the clip is posted while that user is logged in.
        val author = TestUsers.login(TestUsers.register())
        // Priced at 10 with 5 free seconds; nanoTime keeps the description unique across runs.
        val clip = VideoPushBean().apply { desc = "clip " + System.nanoTime(); playUrl = "http://127.0.0.1/clip.mp4"; thumb = ""; location = ""; price = 10; freeTime = 5 }
        postClip(clip)

        // A second fresh user is the viewer, and has no e-coins.
        TestUsers.login(TestUsers.register())
        // The author's profile marks the clip as paid in its grid.
        val profile = Robolectric.buildActivity(UserCenterActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), UserCenterActivity::class.java).putExtra("extra_user_id", author.name)).setup().get()
        val grid = profile.findViewById<RecyclerView>(R.id.rv_data_list)
        // Repeats the tab tap and a measure and layout at 1080 px wide on each poll, because the
        // RecyclerView only creates rows when it is laid out.
        TestUsers.await("the short videos tab") {
            profile.findViewById<View>(R.id.ll_tab_short_video).performClick()
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            grid.layout(0, 0, 1080, 2000) // at a phone's size, as a device lays it out
            grid.getChildAt(0)?.findViewById<View>(R.id.pay_flag)
        }
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById<View>(R.id.pay_flag).visibility)

        // Type "4" with a userName opens the list of that author's clips.
        val intent = Intent(ApplicationProvider.getApplicationContext(), YZBTikTokActivity::class.java).putExtra("type", "4").putExtra("userName", author.name)
        val screen = Robolectric.buildActivity(YZBTikTokActivity::class.java, intent).setup().get()
        // Polls until the type-"4" fragment's list has created its first row, which needs the
        // server's reply.
        val row = TestUsers.await("the clip's row") {
            screen.supportFragmentManager.fragments.filterIsInstance<YZBTikTokFragment>().firstOrNull { it.arguments?.getString("type") == "4" }
                ?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(0)
        }
        val buy = row.findViewById<View>(R.id.buy)
        // The pay button shows once the row has learned that the clip has a price.
        TestUsers.await("the pay button") { buy.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.add_attention).visibility)

        TestUsers.tap(buy)
        val dialog = TestUsers.await("the pay dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The dialog repeats the clip's price of 10 given when it was posted.
        assertEquals("10", dialog.findViewById<TextView>(R.id.price).text.toString())
        val commit = dialog.findViewById<TextView>(R.id.commit)
        // The viewer's zero balance turns the commit button into a recharge link.
        assertEquals(screen.getString(R.string.to_recharge), commit.text.toString())
        TestUsers.tap(commit)
        assertEquals(CashInActivityEx::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Still visible after the recharge link, so nothing was bought.
        assertEquals(View.VISIBLE, buy.visibility)
    }

    @Test
    fun viewerLikesAClipFollowsItsAuthorAndCommentsOnIt() {
        val author = TestUsers.login(TestUsers.register())
        // No price is set, so this clip is free and its row has no pay gate.
        val clip = VideoPushBean().apply { desc = "clip " + System.nanoTime(); playUrl = "http://127.0.0.1/clip.mp4"; thumb = ""; location = "" }
        postClip(clip)

        TestUsers.login(TestUsers.register())
        val intent = Intent(ApplicationProvider.getApplicationContext(), YZBTikTokActivity::class.java).putExtra("type", "4").putExtra("userName", author.name)
        val screen = Robolectric.buildActivity(YZBTikTokActivity::class.java, intent).setup().get()
        val row = TestUsers.await("the clip's row") {
            screen.supportFragmentManager.fragments.filterIsInstance<YZBTikTokFragment>().firstOrNull { it.arguments?.getString("type") == "4" }
                ?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(0)
        }
        // A finger on 点赞 likes the clip; one on 关注 follows its author.
        val praise = row.findViewById<TextView>(R.id.praise)
        TestUsers.tap(praise)
        // A fresh clip has no likes, so one like reads "1" and selects the control.
        TestUsers.await("the like") { Unit.takeIf { praise.isSelected && praise.text.toString() == "1" } }
        val follow = row.findViewById<android.widget.CheckedTextView>(R.id.add_attention)
        TestUsers.tap(follow)
        // Accepts either a checked control or one hidden after following.
        TestUsers.await("the follow") { Unit.takeIf { follow.isChecked || follow.visibility != View.VISIBLE } }

        TestUsers.tap(row.findViewById(R.id.comment))
        val dialog = TestUsers.await("the comment dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val comments = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        // An earlier comment, which the newer one sits above.
        val older = "first " + System.nanoTime()
        dialog.findViewById<EditText>(R.id.comment_edit).setText(older)
        TestUsers.tap(dialog.findViewById(R.id.send_content))
        // Waits for the first comment to be listed before the second is sent, which sets their
        // order in the list.
        TestUsers.await("the first comment in the list") { Unit.takeIf { older in TestUsers.texts(comments) } }
        Thread.sleep(2100) // the send control takes one tap per 2 s
        val comment = "nice " + System.nanoTime()
        dialog.findViewById<EditText>(R.id.comment_edit).setText(comment)
        TestUsers.tap(dialog.findViewById(R.id.send_content))
        TestUsers.await("the comment in the list") { Unit.takeIf { comment in TestUsers.texts(comments) } }

        // Tapping the comment answers it; the reply shows under it.
        TestUsers.tap(comments.getChildAt(0))
        val reply = "thanks " + System.nanoTime()
        dialog.findViewById<EditText>(R.id.comment_edit).setText(reply)
        Thread.sleep(2100) // the send control takes one tap per 2 s
        TestUsers.tap(dialog.findViewById(R.id.send_content))
        // indexOf gives -1 for a missing text, so the wait only ends once the reply is listed
        // after its comment.
        TestUsers.await("the reply under it") { Unit.takeIf { TestUsers.texts(comments).let { it.indexOf(reply) > it.indexOf(comment) } } }
        // The reply must sit between its comment and the older comment, that is, nested under the
        // answered one.
        assertTrue("the reply above the earlier comment", TestUsers.texts(comments).let { it.indexOf(reply) < it.indexOf(older) })
    }

    @Test
    fun anAuthorWithoutClipsShowsTheEmptyList() {
        // This author posts nothing, so the viewer's list for them has no clips.
        val author = TestUsers.login(TestUsers.register())
        TestUsers.login(TestUsers.register())
        val intent = Intent(ApplicationProvider.getApplicationContext(), YZBTikTokActivity::class.java).putExtra("type", "4").putExtra("userName", author.name)
        val screen = Robolectric.buildActivity(YZBTikTokActivity::class.java, intent).setup().get()
        val hint = TestUsers.await("the empty list") {
            screen.supportFragmentManager.fragments.filterIsInstance<YZBTikTokFragment>().firstOrNull { it.arguments?.getString("type") == "4" }
                ?.view?.let { TestUsers.shown(it, R.id.state_layout_empty_hint) } as TextView?
        }
        // The empty state's hint shows the no_attention_anchor string.
        assertEquals(screen.getString(R.string.no_attention_anchor), hint.text.toString())
    }

    @Test
    fun answeringACommentWithHalfItsRepliesOpenLeavesTheRestToOpen() {
        val author = TestUsers.login(TestUsers.register())
        val clip = VideoPushBean().apply { desc = "clip " + System.nanoTime(); playUrl = "http://127.0.0.1/clip.mp4"; thumb = ""; location = "" }
        postClip(clip)
        // Each of these variables is written by a network callback and polled by await until it is
        // non-null.
        var clipsId: String? = null
        // Page 0 of up to 20 of the author's clips; the only clip posted is the first one.
        ApiHelper.anchorVideoList(this, author.name, 0, 20, object : LotusCallback<PageBean<ShortVideoListBean>>() {
            override fun onSuccess(response: Response<PageBean<ShortVideoListBean>>?) { clipsId = response?.body()?.list?.firstOrNull()?.clipsId }
        })
        TestUsers.await("the clip's id") { clipsId }
        var sent: Any? = null
        ApiHelper.videoComment(this, clipsId, "a question", object : LotusCallback<Any>() {
            override fun onSuccess(response: Response<Any>?) { sent = Unit }
        })
        TestUsers.await("the comment") { sent }
        var commentId: Int? = null
        // Page 0 of 10 comments; the single comment posted above is the first, and its id is the
        // one the replies answer.
        ApiHelper.videoCommentList(this, clipsId, 0, 10, "0", object : LotusCallback<PageBean<VideoCommentParentBean>>() {
            override fun onSuccess(response: Response<PageBean<VideoCommentParentBean>>?) { commentId = response?.body()?.list?.firstOrNull()?.commentId }
        })
        TestUsers.await("the comment's id") { commentId }
        // 25 answers: a page of 20 opens, 5 stay behind the "more replies" row.
        repeat(25) { n ->
            var answered: Unit? = null
            // Each answer is awaited before the next is sent, so the 25 are stored one after
            // another in order.
            ApiHelper.videoCommentReply(this, clipsId, "answer $n", commentId!!, object : LotusCallback<Any>() {
                override fun onSuccess(response: Response<Any>?) { answered = Unit }
            })
            TestUsers.await("answer $n") { answered }
        }

        // A third fresh user views the clip, so the comment and the answers are all someone
        // else's.
        TestUsers.login(TestUsers.register())
        val intent = Intent(ApplicationProvider.getApplicationContext(), YZBTikTokActivity::class.java).putExtra("type", "4").putExtra("userName", author.name)
        val screen = Robolectric.buildActivity(YZBTikTokActivity::class.java, intent).setup().get()
        val row = TestUsers.await("the clip's row") {
            screen.supportFragmentManager.fragments.filterIsInstance<YZBTikTokFragment>().firstOrNull { it.arguments?.getString("type") == "4" }
                ?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.getChildAt(0)
        }
        TestUsers.tap(row.findViewById(R.id.comment))
        val dialog = TestUsers.await("the comment dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val comments = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        // Scrolls to the last item on each poll, so the row is laid out, then finds the child
        // whose texts contain the extend_reply label with this count.
        fun moreReplies(count: Int) = TestUsers.await("the row of $count more replies") {
            comments.scrollToPosition(comments.adapter!!.itemCount - 1)
            val label = screen.getString(R.string.extend_reply, count.toString())
            (0 until comments.childCount).map { comments.getChildAt(it) }.firstOrNull { label in TestUsers.texts(it) }
        }
        // The closed comment's row offers all 25 answers; after one page opens, a row for the
        // other 5 must follow.
        TestUsers.tap(moreReplies(25))
        moreReplies(5)

        comments.scrollToPosition(0)
        // Tapping the comment's own row makes the next send an answer to it.
        TestUsers.tap(TestUsers.await("the comment's row") { comments.getChildAt(0)?.takeIf { "a question" in TestUsers.texts(it) } })
        val reply = "thanks " + System.nanoTime()
        dialog.findViewById<EditText>(R.id.comment_edit).setText(reply)
        TestUsers.tap(dialog.findViewById(R.id.send_content))
        // The edit box being cleared is taken as the sign that the send went through.
        TestUsers.await("the reply sent") { Unit.takeIf { dialog.findViewById<EditText>(R.id.comment_edit).text.isEmpty() } }
        // The answers reload from the first: 20 shown, and the rest, the new one among them, still open below them.
        TestUsers.await("20 answers and the row of more") { Unit.takeIf { comments.adapter!!.itemCount == 22 } }
        // Opens the answers beyond the first page, where the new reply belongs.
        TestUsers.tap(moreReplies(5))
        TestUsers.await("the reply at the end") {
            comments.scrollToPosition(comments.adapter!!.itemCount - 1)
            Unit.takeIf { reply in TestUsers.texts(comments) }
        }
    }

    /** Posts the clip as the user logged in now and waits until the server has it. */
    private fun postClip(clip: VideoPushBean) {
        // Set to the create call's body; await polls until it is non-null.
        var created: String? = null
        ApiHelper.createShortVideo(this, clip, object : LotusCallback<String>() {
            override fun onSuccess(response: Response<String>?) { created = response?.body() }
        })
        TestUsers.await("the clip") { created }
    }
}
