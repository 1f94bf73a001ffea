/*
 * Robolectric test in which one registered user publishes a trend and a second user comments on it
 * through the app's API. The owner then logs back in and opens the message centre. There the test
 * taps the group that previews the comment and opens the notice screen it starts. That screen must
 * show the fan's nickname with the comment and a formatted time.
 */
package com.valvivio.video.im

import android.view.View
import android.view.ViewGroup
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.talteren.network.repository.TrendsRepository
import com.valvivio.video.TestUsers
import com.valvivio.video.activity_new.activity.message.MessageActivity
import com.valvivio.video.mvp.bean.TrendReply
import com.valvivio.video.net.ApiHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Interaction notices: a comment on the user's trend shows in the message centre and in its notice list. */
@RunWith(RobolectricTestRunner::class)
class NewSecretaryActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun commentOnOwnTrendIsListedAsNotice() {
        val owner = TestUsers.login(TestUsers.register())
        // blockingFirst waits for the publish to finish. tid is read as Number so toInt works
        // whatever numeric type the parser produced.
        val tid = (TrendsRepository.appTrendsPublish("my trend", "", "").blockingFirst() as Map<*, *>)["tid"] as Number
        val fan = TestUsers.login(TestUsers.register())
        // The nano-time suffix makes the text unique, so no earlier comment can satisfy the
        // searches below.
        val text = "nice " + System.nanoTime()
        var replied = false
        // The fan is the logged-in user here, so the reply is made in the fan's name on the
        // owner's trend.
        ApiHelper.lotusReplayTrendsComment(tid.toInt(), 0, text, object : LotusCallback<TrendReply>() {
            override fun onSuccess(response: Response<TrendReply>?) { replied = true }
        })
        TestUsers.await("the comment") { replied.takeIf { it } }

        TestUsers.login(owner)
        val centre = TestUsers.open(MessageActivity::class.java)
        // The group row is found by the comment text it previews, then clicked.
        TestUsers.await("the interactions group") { clickable(centre.window.decorView) { text in TestUsers.texts(it) } }!!.performClick()
        val next = shadowOf(centre).nextStartedActivity
        assertEquals(NewSecretaryActivity::class.java.name, next.component!!.className)
        val notices = TestUsers.open(NewSecretaryActivity::class.java, next)
        // await returns the screen's full text list once one entry reads as the fan's nickname, a
        // colon and the comment.
        val texts = TestUsers.await("the notice") { TestUsers.texts(notices.window.decorView).takeIf { "${fan.nickname}: $text" in it } }
        // Its time is the server's date shown as month, day and time, not a raw number.
        assertTrue(texts.any { Regex("\\d\\d/\\d\\d \\d\\d:\\d\\d").matches(it) })
    }

    // The innermost view with a click listener whose texts match.
    private fun clickable(v: View, match: (View) -> Boolean): View? {
        // A non-matching view prunes its subtree. The innermost matching view with a listener is
        // returned, otherwise the nearest matching ancestor that has one.
        if (!match(v)) return null
        val inner = (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it), match) } }
        return inner ?: v.takeIf { it.hasOnClickListeners() }
    }
}
