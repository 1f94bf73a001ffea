/*
 * Robolectric test that makes two registered users follow each other through the app's API, then
 * walks from the message list to the friends screen and into a chat with the friend. Each follow
 * call blocks until its success callback has fired. This keeps the follows in order and ties each
 * one to whichever user is logged in at that moment. After the chat, the friends screen is
 * rotated. The recreated screen must reload its list without starting any activity by itself. The
 * clickable helper walks the view tree to find the friend's row to tap.
 */
package com.valvivio.video.im

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.valvivio.video.TestUsers
import com.valvivio.video.bean.DataEntity
import com.valvivio.video.net.ApiHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A private chat reached from the messages' friends list: a mutual follower is listed, and tapping them opens the chat. */
@RunWith(RobolectricTestRunner::class)
class MyFriendActivityTest {

    @After
    fun close() = TestUsers.closeAll()

    private fun follow(name: String) {
        var done = false
        // The callback only sets a flag, and await keeps polling until takeIf turns it from null
        // into true, so the method returns only once the server has accepted the follow. A failure
        // never sets the flag.
        ApiHelper.setFollow(this, name, "", object : LotusCallback<DataEntity>() {
            override fun onSuccess(response: Response<DataEntity>?) { done = true }
        })
        TestUsers.await("follow $name") { done.takeIf { it } }
    }

    @Test
    fun friendOpensChat() {
        val a = TestUsers.login(TestUsers.register())
        val b = TestUsers.login(TestUsers.register())
        // b was logged in last, so this is b following a.
        follow(a.name)
        // Switching to a before the second follow makes the follow mutual, which is what puts b on
        // a's friends list.
        TestUsers.login(a)
        follow(b.name)

        val messages = TestUsers.open(ChatRoomListActivity::class.java)
        messages.findViewById<View>(com.ccvideo.R.id.title_friends).performClick()
        val friendsIntent = shadowOf(messages).nextStartedActivity
        assertEquals(MyFriendActivity::class.java.name, friendsIntent.component!!.className)
        val friends = TestUsers.open(MyFriendActivity::class.java, friendsIntent)
        // The search starts at the decor view and returns the innermost view with a click listener
        // whose texts include b's nickname.
        TestUsers.await("friend") { clickable(friends.window.decorView) { b.nickname in TestUsers.texts(it) } }!!.performClick()
        val chat = TestUsers.await("chat opened") { shadowOf(friends).nextStartedActivity }
        assertEquals(IMChatActivity::class.java.name, chat.component!!.className)
        // The chat must be opened for b's IM identity, not for b's account name.
        assertEquals(b.imUser, chat.getStringExtra("EXTRA_IM_ID"))

        // Back from the chat, the phone turns: the list shows again and no chat opens on its own.
        TestUsers.comeBack(friends)
        val turned = TestUsers.turn(friends, "+land")
        // A different instance proves the rotation recreated the activity rather than reusing it.
        assertNotSame(friends, turned)
        TestUsers.await("friends listed again") { turned.findViewById<RecyclerView>(com.ccvideo.R.id.recycler_view).adapter?.itemCount?.takeIf { it > 0 } }
        // Checked after the list has loaded, so any start the recreated screen would make on its
        // own has had its chance.
        assertNull(shadowOf(turned).nextStartedActivity)
    }

    // The innermost view with a click listener whose texts match.
    private fun clickable(v: View, match: (View) -> Boolean): View? {
        // A view that fails the match prunes its whole subtree, so every ancestor on the path to
        // the target must also match, as it does when a parent's texts include its children's.
        if (!match(v)) return null
        val inner = (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it), match) } }
        // A matching child is preferred. If a row with a listener holds a matching TextView
        // without one, the TextView yields null and the row itself is returned.
        return inner ?: v.takeIf { it.hasOnClickListeners() }
    }
}
