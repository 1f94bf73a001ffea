/*
 * A Robolectric test sends an image in a private chat and checks what the other user receives. It
 * registers two accounts, opens the chat screen aimed at the second one and waits for chat
 * permission. It then taps the image button and feeds a cache file straight into the picker's
 * result listener. Next it waits until the sender's last stored message id differs from "-2" and
 * logs in as the receiver. Finally it reads the newest message from the local database and
 * downloads the URL in its content.
 */
package com.lorvedor.module.livestudio.chat

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.lorvedor.sdk.im.room.IMDatabase
import com.luck.picture.lib.PictureSelectorWeChatStyleActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.valvivio.video.TestUsers
import com.valvivio.video.im.IMChatActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** An image picked in a private chat goes to the object store; the other user gets its URL. */
@RunWith(RobolectricTestRunner::class)
class ChatImageUploadTest {

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun pickedImageIsUploadedAndSentAsItsUrl() {
        val b = TestUsers.login(TestUsers.register())
        val a = TestUsers.login(TestUsers.register())
        val intent = Intent(ApplicationProvider.getApplicationContext(), IMChatActivity::class.java)
            .putExtra("EXTRA_IM_ID", b.imUser)
        val chat = TestUsers.open(IMChatActivity::class.java, intent)
        val fragment = chat.supportFragmentManager.fragments.filterIsInstance<IMChatFragment>().single()
        // takeIf turns a false or missing flag into null, so the await keeps polling until
        // permission is available.
        TestUsers.await("chat permission") { fragment.mChatSurroundingModel.imPermissionResponse.value?.available?.takeIf { it } }
        chat.findViewById<View>(com.brivatix.ui.R.id.ib_image).performClick()
        assertEquals(PictureSelectorWeChatStyleActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)

        // the picker hands back an image from the app's cache
        val bytes = ByteArray(2500) { (it * 13).toByte() }
        val image = File(chat.cacheDir, "chat.jpg").apply { writeBytes(bytes) }
        // Calling the result listener directly stands in for the picker screen, which Robolectric
        // only records as started.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = image.path; mimeType = "image/jpeg" }))

        // b logs in and holds a's image message; its URL serves the picked bytes
        TestUsers.await("image sent") { TestUsers.lastStoredMessageId(a, b)?.takeIf { it != "-2" } }
        TestUsers.login(b)
        // The DAO query runs on its own executor thread rather than the test thread.
        val db = Executors.newSingleThreadExecutor()
        val content = TestUsers.await("image received") {
            db.submit(Callable { IMDatabase.getDatabase().messageDao().getLastMessage(b.imUser, a.imUser) }).get()
                .firstOrNull()?.messageContent
        }
        // The content is JSON whose url must serve exactly the 2500 bytes written above.
        assertArrayEquals(bytes, URL(JSONObject(content).getString("url")).readBytes())
    }
}
