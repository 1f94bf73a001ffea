/*
 * Binds one conversation at a time through the chat room list adapter, then reads the row's views:
 * peer nickname, time, last-message preview and unread badge. The room helper builds an entity
 * with a fixed nickname and time. The bind helper hands it to the adapter inside a RecyclerView,
 * then creates and binds one holder by hand, so no layout pass is needed.
 */
package com.lorvedor.module.immodule.adapter

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.immodule.R
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatRoomListAdapterTest {

    /**
     * The text defaults to null and is read only by the TEXT case.
     */
    private fun room(type: MessageType?, unread: String?, text: String? = null) = EVIMChatRoomEntity().apply {
        remoteUserNickname = "Alice"
        lastMessageTime = "12-14 10:00"
        lastMessageType = type
        lastMessageTextContent = text
        unreadCount = unread
    }

    private fun bind(item: EVIMChatRoomEntity): View {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = ChatRoomListAdapter()
        recyclerView.adapter = adapter
        adapter.setNewInstance(arrayListOf(item))
        // The view type is asked of the adapter for position 0, so the holder is built for the
        // type the adapter gives this item.
        val holder: BaseViewHolder = adapter.onCreateViewHolder(recyclerView, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        return holder.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun conversationRowShowsPeerTimeAndTextPreview() {
        val row = bind(room(MessageType.TEXT, "3", "hello"))
        assertEquals("Alice", row.text(R.id.message_title))
        assertEquals("12-14 10:00", row.text(R.id.message_time))
        assertEquals("hello", row.text(R.id.message_content))
        assertEquals("3", row.text(R.id.tv_message_count))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tv_message_count).visibility)
    }

    @Test
    fun unreadBadgeIsHiddenForZeroAndCappedFromFourDigits() {
        // Unread counts are strings. "0" makes the badge INVISIBLE, so it keeps its space; "999"
        // is shown as it is, and "1000", the first four-digit count, shows as "99+".
        assertEquals(View.INVISIBLE, bind(room(MessageType.TEXT, "0")).findViewById<View>(R.id.tv_message_count).visibility)
        assertEquals("999", bind(room(MessageType.TEXT, "999")).text(R.id.tv_message_count))
        assertEquals("99+", bind(room(MessageType.TEXT, "1000")).text(R.id.tv_message_count))
    }

    @Test
    fun nonTextMessagesShowTheirTypeAndUnknownShowsNone() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        assertEquals(context.getString(R.string.private_img), bind(room(MessageType.IMAGE, null)).text(R.id.message_content))
        assertEquals(context.getString(R.string.red_pack_new), bind(room(MessageType.RED_ENVELOPE, null)).text(R.id.message_content))
        // A null message type shows the literal text 无, not a string resource.
        assertEquals("无", bind(room(null, null)).text(R.id.message_content))
    }
}
