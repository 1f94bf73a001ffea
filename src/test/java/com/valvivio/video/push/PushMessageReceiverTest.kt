/*
 * Tests how tapped push notifications are routed. Notification extras are built as JSON, handed to
 * PushMessageReceiver, and the notification it posts is found in the shadow NotificationManager.
 * Its content intent is then sent, and the application's next started activity is checked. A
 * logged-out user is sent to the login screen, both for a notification the app posted and for a
 * tap reported through MyMessageReceiver after the push factory is set up for the device model.
 */
package com.valvivio.video.push

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.api.NotificationMessage
import com.valvivio.flavor.activity.LoginActivity
import com.valvivio.video.TestUsers
import com.valvivio.video.activity.SettingActivity
import com.valvivio.video.activity.WebViewActivity
import com.valvivio.video.chat_new.activity.SingleChatActivity
import com.valvivio.video.db.Preferences
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/** Push notifications: tapping one opens the screen its path names (a chat among them); without a login, the login screen. */
@RunWith(RobolectricTestRunner::class)
class PushMessageReceiverTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * The path sits in a JSON object that is stored as a string inside "custom_content", not as a
     * nested object.
     */
    private fun extras(path: String) = JSONObject().put("title", "New").put("description", "Look")
        .put("custom_content", JSONObject().put("path", path).toString()).toString()

    @Test
    fun tappingAPushOpensTheRouteOrPageOfItsPath() {
        // The peer is registered first so that its IM user can appear in the chat path; the second
        // login is the user who taps.
        val peer = TestUsers.login(TestUsers.register())
        TestUsers.login(TestUsers.register())
        // One path of each kind: an in-app route, a web page, and a chat whose conversation_id
        // names the peer.
        for ((path, screen) in listOf("oupai://user/settings" to SettingActivity::class.java, "http://127.0.0.1/h5/event" to WebViewActivity::class.java,
                "oupai://im/single?conversation_id=${peer.imUser}" to SingleChatActivity::class.java)) {
            // The push service (JPush) hands the app a notification's extras; the app shows it.
            PushMessageReceiver().onNotifyMessageArrived(app, NotificationMessage().apply { notificationExtras = extras(path) })
            // The receiver's notification is the newest one posted.
            val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
            assertEquals("Look", shadowOf(shown).contentText)

            shown.contentIntent.send()
            // The content intent may start its activity asynchronously, so this polls for it.
            val opened = TestUsers.await(screen.name) { shadowOf(app).nextStartedActivity }
            assertEquals(screen.name, opened.component!!.className)
            if (screen == WebViewActivity::class.java) assertEquals(path, opened.getStringExtra(WebViewActivity.EXTRA_KEY_URL))
            if (screen == SingleChatActivity::class.java) assertEquals(peer.imUser, opened.getStringExtra("key_im_user"))
        }
    }

    @Test
    fun tappingAPushShownWithoutLoginOpensTheLoginScreen() {
        // Clears the login before the push arrives, so the tap has no user.
        Preferences.getInstance(app).logout(false)
        PushMessageReceiver().onNotifyMessageArrived(app, NotificationMessage().apply { notificationExtras = extras("oupai://user/settings") })
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last().contentIntent.send()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun tapWithoutLoginOpensTheLoginScreen() {
        Preferences.getInstance(app).logout(false)
        // On a Huawei phone the app takes Aliyun push, which reports the tap itself.
        ShadowBuild.setModel("HUAWEI P30")
        // Runs after the model is set, so the factory sees the Huawei model.
        PushInitializer.initPushFactory()
        MyMessageReceiver().onNotificationClickedWithNoAction(app, "New", "Look", extras("oupai://user/settings"))
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
