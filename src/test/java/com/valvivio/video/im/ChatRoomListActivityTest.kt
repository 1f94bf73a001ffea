/*
 * Tests the conversation list against the IM client and the server. In one test an account
 * messages another; the receiver logs in, sees the sender's nickname and text, and tapping the
 * conversation opens the chat with the sender's IM id. In another test a follow made through
 * ApiHelper must show in the new-fans group row, which opens NewFriendsActivity listing the
 * follower. A third test clears the unread badge through the title's clear button and its dialog.
 * Rows are reached with clickable, which finds the innermost clickable view whose texts match.
 */
package com.valvivio.video.im

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorvedor.sdk.im.EVIMClient
import com.lzy.okgo.callback.LotusCallback
import com.lzy.okgo.model.Response
import com.valvivio.video.TestUsers
import com.valvivio.video.activity_new.activity.message.NewFriendsActivity
import com.valvivio.video.bean.DataEntity
import com.valvivio.video.net.ApiHelper
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The conversation list shows a new conversation with its last message; tapping it opens the chat.
 * "Ignore unread" clears the unread count; the message groups above the list (new fans) open their notices.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class ChatRoomListActivityTest {


    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun conversationFromAnotherUserIsListedAndOpens() {
        // The receiver is registered and logged in first; logging in the next account makes that
        // account the sender.
        val b = TestUsers.login(TestUsers.register())
        val a = TestUsers.login(TestUsers.register())
        val text = "hi from " + a.name
        EVIMClient.getInstance().chatManager.sendTextMessage(b.imUser, text)
        // The test goes on only once a's store holds an id for the message other than "-2", so
        // switching accounts does not overtake the send.
        TestUsers.await("sent") { TestUsers.lastStoredMessageId(a, b)?.takeIf { it != "-2" } }

        TestUsers.login(b)
        val list = TestUsers.open(ChatRoomListActivity::class.java)
        TestUsers.await("conversation") { TestUsers.texts(list.window.decorView).takeIf { a.nickname in it && text in it } }
        // The !! fails the test when no clickable view carries the sender's nickname.
        TestUsers.tap(clickable(list.window.decorView) { a.nickname in TestUsers.texts(it) }!!)
        val chat = shadowOf(list).nextStartedActivity
        assertEquals(IMChatActivity::class.java.name, chat.component!!.className)
        assertEquals(a.imUser, chat.getStringExtra("EXTRA_IM_ID"))
    }

    @Test
    fun newFansGroupOpensTheNewFollowers() {
        val b = TestUsers.login(TestUsers.register())
        val a = TestUsers.login(TestUsers.register())
        // The follow callback sets this flag, and the await polls it because the request completes
        // asynchronously.
        var followed = false
        // The logged-in account a follows b, which is what puts a into b's new-fans group.
        ApiHelper.setFollow(this, b.name, "", object : LotusCallback<DataEntity>() {
            override fun onSuccess(response: Response<DataEntity>?) { followed = true }
        })
        TestUsers.await("follow") { followed.takeIf { it } }

        TestUsers.login(b)
        val list = TestUsers.open(ChatRoomListActivity::class.java)
        // The server's one group, with its unread count, in a list that has no chat: a finger reaches it
        TestUsers.tap(TestUsers.await("new fans row") { clickable(list.window.decorView) { "新粉丝 (1)" in TestUsers.texts(it) } })
        val next = shadowOf(list).nextStartedActivity
        assertEquals(NewFriendsActivity::class.java.name, next.component!!.className)
        val fans = TestUsers.open(NewFriendsActivity::class.java, next)
        // The follower's nickname must show on the new-followers screen opened from that intent.
        TestUsers.await("new fan") { TestUsers.texts(fans.window.decorView).takeIf { a.nickname in it } }
    }

    // The innermost view with a click listener whose texts match.
    private fun clickable(v: View, match: (View) -> Boolean): View? {
        // A view that fails match is dropped together with all its children, so match has to hold
        // on every ancestor of the wanted view.
        if (!match(v)) return null
        // Children are searched depth first in order, and the first one that returns a view wins.
        val inner = (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it), match) } }
        // When no child gives a result, this view is returned only if it has a click listener;
        // otherwise null lets its parent fall back to itself.
        return inner ?: v.takeIf { it.hasOnClickListeners() }
    }

    @Test
    fun ignoringUnreadClearsTheUnreadCount() {
        val b = TestUsers.login(TestUsers.register())
        val a = TestUsers.login(TestUsers.register())
        EVIMClient.getInstance().chatManager.sendTextMessage(b.imUser, "one")
        TestUsers.await("sent") { TestUsers.lastStoredMessageId(a, b)?.takeIf { it != "-2" } }

        TestUsers.login(b)
        val list = TestUsers.open(ChatRoomListActivity::class.java)
        // The badge for a single unread message must read 1.
        val badge = TestUsers.await("unread badge") { TestUsers.shown(list.window.decorView, com.lorvedor.module.immodule.R.id.tv_unread_count) }
        assertEquals("1", (badge as TextView).text.toString())

        // The title's clear button opens a dialog, and the change happens only after its confirm
        // button is tapped.
        TestUsers.tap(list.findViewById(com.ccvideo.R.id.title_clear))
        val dialog = ShadowDialog.getLatestDialog()
        TestUsers.tap(dialog.findViewById(com.lorvedor.module.immodule.R.id.confirm))
        // Waits until no badge with this id is shown anywhere in the list.
        TestUsers.await("badge gone") { Unit.takeIf { TestUsers.shown(list.window.decorView, com.lorvedor.module.immodule.R.id.tv_unread_count) == null } }
    }

}
