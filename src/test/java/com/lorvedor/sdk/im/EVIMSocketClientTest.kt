package com.lorvedor.sdk.im

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.sdk.im.enums.IMSocketStatus
import com.valvivio.flavor.activity.HomeTabActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.db.Preferences
import com.valvivio.video.im.ChatRoomListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Job 45: the home screen connects the IM socket; a message sent to the user shows up live in the open chat list, with a notification. */
@RunWith(RobolectricTestRunner::class)
class EVIMSocketClientTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun pushedMessageShowsLiveInTheChatListAndIsNotified() {
        val a = TestUsers.login(TestUsers.register())
        val aSession = Preferences.getInstance().sessionId
        val b = TestUsers.login(TestUsers.register())
        // A socket an earlier test left open (another user's) goes, as on logout.
        EVIMClient.getInstance().disconnect()
        TestUsers.open(HomeTabActivity::class.java)
        TestUsers.await("IM socket") { Unit.takeIf { EVIMClient.getInstance().socketClient.socketStatus == IMSocketStatus.CONNECTED } }
        val list = TestUsers.open(ChatRoomListActivity::class.java)
        TestUsers.await("list loaded") { Unit.takeIf { TestUsers.texts(list.window.decorView).isNotEmpty() } }

        // A sends through the server's own interface while B's app stays connected.
        val text = "live from " + a.name
        val form = mapOf("sessionid" to aSession, "sender" to a.imUser, "receiver" to b.imUser, "messageType" to "2",
            "messageContentType" to "0", "messageContent" to text).entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
        val http = URL("http://127.0.0.1/msg/sendmessage").openConnection() as HttpURLConnection
        http.doOutput = true
        http.outputStream.use { it.write(form.toByteArray()) }
        assertEquals(200, http.responseCode)

        TestUsers.await("live row") { Unit.takeIf { text in TestUsers.texts(list.window.decorView) } }
        val nm = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        val note = shadowOf(nm).allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TEXT) == text }
        assertEquals(1, note.actions.size) // the inline reply
    }
}
