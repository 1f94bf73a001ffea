package com.valvivio.video.chat_new.greendao

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The private chat store, opened as YZBApplication.initGreenDao opens it ("chat-db").
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatDatabaseTest {

    private fun openSession(): DaoSession {
        val helper = DaoMaster.DevOpenHelper(ApplicationProvider.getApplicationContext(), "chat-db")
        return DaoMaster(helper.writableDb).newSession()
    }

    private fun message(room: Long, content: String) = ChatMessageEntity().apply {
        chat_room_id = room
        sender_imuser = "a"
        receiver_imuser = "b"
        message_content = content
        message_content_type = "0"
    }

    @Test
    fun savedMessagesAreReadBackPerRoomInOrder() {
        val dao = openSession().chatMessageEntityDao
        dao.insert(message(1, "hello"))
        dao.insert(message(2, "other room"))
        dao.insert(message(1, "again"))

        val room1 = dao.queryBuilder()
            .where(ChatMessageEntityDao.Properties.Chat_room_id.eq(1L))
            .orderAsc(ChatMessageEntityDao.Properties.Id)
            .list()
        assertEquals(listOf("hello", "again"), room1.map { it.message_content })
        assertNotNull(room1[0].id)
    }

    @Test
    fun aSecondOpenSeesTheRowsOfTheFirst() {
        openSession().chatMessageEntityDao.insert(message(7, "kept"))
        val again = openSession().chatMessageEntityDao.queryBuilder()
            .where(ChatMessageEntityDao.Properties.Chat_room_id.eq(7L)).list()
        assertEquals(1, again.size)
    }
}
