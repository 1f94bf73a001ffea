/*
 * Runs the legacy chat's image sending end to end against LocalServer, with a test content
 * provider registered under MediaStore's authority as the device's image library. The first test
 * opens a private chat between two new accounts, taps the extra panel's image entry, picks the one
 * image in ChatSelectImageActivity and hands the picker's result back to the chat by hand. It then
 * waits for the stored image message and downloads its url to compare bytes. The second test shows
 * the picker ending its loading when the provider's query yields null. The provider reads the
 * static picked file, so each test sets it before registering the provider.
 */
package com.valvivio.video.chat_new.activity

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.qzsoup.R
import com.valvivio.video.LocalServer
import com.valvivio.video.TestUsers
import com.valvivio.video.chat_new.ChatUtil
import com.valvivio.video.chat_new.`object`.entity.ChatMediaBean
import com.valvivio.video.db.Preferences
import com.valvivio.video.net.ApiUtil
import com.valvivio.video.utils.GsonUtil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL

/** An image picked in the legacy chat is uploaded to the object store and sent as a message. */
@RunWith(RobolectricTestRunner::class)
class ChatImageMessageTest {

    /** The device's image library, holding one picture; with none, its query gives no answer. */
    class Images : ContentProvider() {
        override fun onCreate() = true
        /**
         * With picked set, returns a one-row cursor holding the file's path and name in the DATA
         * and DISPLAY_NAME columns; with picked null, the query returns null rather than an empty
         * cursor.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            picked?.let { MatrixCursor(arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME)).apply { addRow(arrayOf(it.path, it.name)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        /**
         * Lives in the companion, so every provider instance Robolectric creates sees the value
         * the test set.
         */
        companion object { var picked: File? = null }
    }

    @After
    fun close() = TestUsers.closeAll()

    @Test
    fun pickedImageIsUploadedAndSent() {
        LocalServer.start()
        ApiUtil.checkServerParam(ApplicationProvider.getApplicationContext())
        // Waits until the server's parameters are stored in Preferences, using
        // key_param_goods_send_quantity as the sign, before any chat is opened.
        TestUsers.await("the server's parameters") { Preferences.getInstance().getString("key_param_goods_send_quantity", null) }
        val peer = TestUsers.register()
        // Only the second registered account is logged in, so it sends and peer receives.
        TestUsers.login(TestUsers.register())
        val from = TestUsers.open(FragmentActivity::class.java)
        ChatUtil.openChatRoomByNumber(from, peer.name)
        val intent = TestUsers.await("the chat screen") { shadowOf(from).nextStartedActivity }
        val chat = TestUsers.open(SingleChatActivity::class.java, intent)
        // The test waits for the send button to become visible before it uses the chat.
        TestUsers.await("the permission to chat") { Unit.takeIf { chat.findViewById<View>(R.id.bt_chat_msg_send).visibility == View.VISIBLE } }

        // 2500 bytes in a repeating pattern, byte i being i times 13 truncated to a byte, so the
        // downloaded copy can be compared byte for byte.
        val bytes = ByteArray(2500) { (it * 13).toByte() }
        Images.picked = File(chat.cacheDir, "photo.jpg").apply { writeBytes(bytes) }
        // Registers the provider under MediaStore's authority so the picker's image queries reach
        // it.
        Robolectric.setupContentProvider(Images::class.java, MediaStore.AUTHORITY)
        chat.findViewById<View>(R.id.bt_chat_extra_send).performClick()
        val extras = chat.findViewById<RecyclerView>(R.id.rv_msg_extra_list)
        TestUsers.await("the image entry") { extras.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        // The chat starts the picker for a result; Robolectric only records that start, so the
        // test opens the picker itself with the recorded intent.
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(ChatSelectImageActivity::class.java.name, pick.intent.component!!.className)

        val select = TestUsers.open(ChatSelectImageActivity::class.java, pick.intent)
        val grid = select.findViewById<RecyclerView>(R.id.rv_list)
        TestUsers.await("the device's image") { grid.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        select.findViewById<View>(R.id.tv_send).performClick()
        // The picker finishing marks the upload as done; its result code and intent are then fed
        // back to the chat.
        TestUsers.await("the upload") { Unit.takeIf { select.isFinishing } }
        shadowOf(chat).receiveResult(pick.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)

        // The room id the chat was opened with, used to read its stored messages; it is -1 if the
        // extra is missing.
        val room = intent.getLongExtra("key_room_id", -1)
        val sent = TestUsers.await("the sent image") {
            // Content type 1 is taken as the image message, together with the same send state 16
            // that the text test waits on.
            ChatUtil.getPrivateChatMessage(room).firstOrNull { it.message_content_type == "1" && it.send_state == 16 }
        }
        assertTrue(sent.server_id > 0)
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        // The message content is JSON parsed into ChatMediaBean; the bytes fetched from its url
        // must equal the bytes written to the picked file.
        assertArrayEquals(bytes, URL(GsonUtil.fromJson(sent.message_content, ChatMediaBean::class.java).url).readBytes())
    }

    /** On a phone whose image library gives no answer, the image picker's loading circle goes away. */
    @Test
    fun pickerWithoutAnImageLibraryStopsLoading() {
        LocalServer.start()
        TestUsers.login(TestUsers.register())
        // With picked null, the provider's query returns null.
        Images.picked = null
        Robolectric.setupContentProvider(Images::class.java, MediaStore.AUTHORITY)
        val select = TestUsers.open(ChatSelectImageActivity::class.java)
        // Passes once no shown dialog is still showing, which is how the test observes that the
        // loading circle has gone.
        TestUsers.await("the loading circle to go") { Unit.takeIf { ShadowDialog.getShownDialogs().none { it.isShowing } } }
        assertEquals(0, select.findViewById<RecyclerView>(R.id.rv_list).adapter!!.itemCount)
    }
}
