package com.lorvedor.sdk.im

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.sdk.im.annotation.EVIMSocketStatus
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.lorvedor.sdk.im.notification.EVNotificationManager
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.db.Preferences
import com.valvivio.video.im.ChatRoomListActivity
import com.valvivio.video.im.IMChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The home screen connects the IM socket; a message sent to the user shows up live in the open chat list, with a notification per conversation that opens the chat and replies to its sender. */
@RunWith(RobolectricTestRunner::class)
class EVIMSocketClientTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun pushedMessageShowsLiveInTheChatListAndIsNotified() {
        val a = TestUsers.login(TestUsers.register())
        val aSession = Preferences.getInstance().sessionId
        val c = TestUsers.login(TestUsers.register())
        val cSession = Preferences.getInstance().sessionId
        val b = TestUsers.login(TestUsers.register())
        // A socket an earlier test left open (another user's) goes, as on logout.
        EVIMClient.getInstance().disconnect()
        TestUsers.open(HomeTabActivity::class.java)
        TestUsers.await("IM socket") { Unit.takeIf { EVIMClient.getInstance().socketClient.socketStatus == IMSocketStatus.CONNECTED } }
        val list = TestUsers.open(ChatRoomListActivity::class.java)
        TestUsers.await("list loaded") { Unit.takeIf { TestUsers.texts(list.window.decorView).isNotEmpty() } }

        // A sends through the server's own interface while B's app stays connected.
        val text = "live from " + a.name
        send(aSession, a, b, text)

        TestUsers.await("live row") { Unit.takeIf { text in TestUsers.texts(list.window.decorView) } }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val nm = app.getSystemService(NotificationManager::class.java)
        val note = shadowOf(nm).allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TEXT) == text }
        assertEquals(1, note.actions.size) // the inline reply
        // C writes too: C's conversation gets its own notification, and A's keeps its reply.
        send(cSession, c, b, "live from " + c.name)
        TestUsers.await("C's notification") { shadowOf(nm).allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT) == "live from " + c.name } }

        // Tapping it opens the chat with A; replying sends the text to A.
        note.contentIntent.send()
        val chat = TestUsers.await("the chat") { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == IMChatActivity::class.java.name } }
        assertEquals(a.imUser, chat.getStringExtra(IMChatActivity.EXTRA_IM_ID))
        val reply = "reply from " + b.name
        val typed = Intent()
        RemoteInput.addResultsToIntent(note.actions[0].remoteInputs, typed, Bundle().apply { putCharSequence(EVNotificationManager.KEY_TEXT_REPLY, reply) })
        note.actions[0].actionIntent.send(app, 0, typed)
        TestUsers.await("the reply at A") { Unit.takeIf { reply in URL("http://127.0.0.1/msg/gethistorymessage?sessionid=$aSession&sender=${b.imUser}").readText() } }
        assertFalse(reply in URL("http://127.0.0.1/msg/gethistorymessage?sessionid=$cSession&sender=${b.imUser}").readText())
        // Sent, the reply clears A's notification.
        TestUsers.await("A's notification gone") { Unit.takeIf { shadowOf(nm).allNotifications.none { it.extras.getCharSequence(Notification.EXTRA_TEXT) == text } } }
    }

    private fun send(session: String, from: TestUsers.Account, to: TestUsers.Account, text: String) {
        val form = mapOf("sessionid" to session, "sender" to from.imUser, "receiver" to to.imUser, "messageType" to "2",
            "messageContentType" to "0", "messageContent" to text).entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
        val http = URL("http://127.0.0.1/msg/sendmessage").openConnection() as HttpURLConnection
        http.doOutput = true
        http.outputStream.use { it.write(form.toByteArray()) }
        assertEquals(200, http.responseCode)
    }

    /** Listens for the connected status alone. */
    class ConnectedListener {
        val heard = ArrayList<IMSocketStatus>()

        @EVIMSocketStatus(socketStatus = [IMSocketStatus.CONNECTED])
        fun onStatus(status: IMSocketStatus) {
            heard.add(status)
        }
    }

    /** A socket status handler hears only the statuses it names. */
    @Test
    fun statusHandlerHearsOnlyItsStatuses() {
        val listener = ConnectedListener()
        val monitor = EVIMClient.getInstance().messageMonitor
        monitor.register(listener)
        monitor.postSocketStatus(IMSocketStatus.ERROR)
        monitor.postSocketStatus(IMSocketStatus.CONNECTED)
        shadowOf(Looper.getMainLooper()).idle()
        monitor.unregister(listener)
        assertEquals(listOf(IMSocketStatus.CONNECTED), listener.heard)
    }
}
