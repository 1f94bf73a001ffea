/*
 * Registers two accounts and has the second follow the first through ApiHelper. It then logs in as
 * the first, walks the message centre into the new-fans list, follows back there and finds the
 * follower among the friends. Each wait goes through TestUsers.await, which polls until its block
 * returns non-null. The clickable helper finds the tappable entry by the texts beneath it, not by
 * an id.
 */
package com.valvivio.video.activity_new.activity.message

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lzy.okgo.callback.LotusCallback
import com.valvivio.video.TestUsers
import com.valvivio.video.bean.DataEntity
import com.valvivio.video.net.ApiHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * New friends: a new follower is a notice in the message centre's new-fans group, listed when opened;
 * following back from it makes them friends (the friends list).
 */
@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun newFollowerIsListedInNewFansGroup() {
        val b = TestUsers.login(TestUsers.register())
        // Logging in as a last leaves a as the session that sends the follow request below.
        val a = TestUsers.login(TestUsers.register())
        var followed = false
        ApiHelper.setFollow(this, b.name, "", object : LotusCallback<DataEntity>() {
            override fun onSuccess(response: com.lzy.okgo.model.Response<DataEntity>?) { followed = true }
        })
        TestUsers.await("follow") { followed.takeIf { it } }

        TestUsers.login(b)
        val centre = TestUsers.open(MessageActivity::class.java)
        // The group entry is found by the follower's nickname in its texts, so the tap lands on
        // the row that shows it.
        TestUsers.await("new fans group") { clickable(centre.window.decorView) { a.nickname in TestUsers.texts(it) } }!!.performClick()
        val next = shadowOf(centre).nextStartedActivity
        assertEquals(NewFriendsActivity::class.java.name, next.component!!.className)
        val fans = TestUsers.open(NewFriendsActivity::class.java, next)
        TestUsers.await("new fan") { TestUsers.texts(fans.window.decorView).takeIf { a.nickname in it } }

        // Following back from the notice makes them friends.
        val followBack = TestUsers.shown(fans.window.decorView, com.qzsoup.R.id.iv_user_attention) as TextView
        followBack.performClick()
        // The button's text changes to the mutual-follow label once the follow-back has gone
        // through.
        TestUsers.await("mutual") { followBack.text.toString().takeIf { it == "互相关注" } }
        val friends = TestUsers.open(MyFriendsActivity::class.java)
        TestUsers.await("friend") { TestUsers.texts(friends.window.decorView).takeIf { a.nickname in it } }
    }

    // The innermost view with a click listener whose texts match.
    private fun clickable(v: View, match: (View) -> Boolean): View? {
        // A view that fails the match prunes its whole subtree from the search.
        if (!match(v)) return null
        val inner = (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it), match) } }
        // A matching child with a click listener wins over its parent; the parent is returned only
        // when no child yields one, and null when the parent has no listener either.
        return inner ?: v.takeIf { it.hasOnClickListeners() }
    }
}
