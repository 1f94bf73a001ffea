/*
 * Opens the greenDAO chat store by name through DaoMaster.DevOpenHelper on the Robolectric
 * application context. Two tests insert chat messages, read them back by room, and check that a
 * second helper opened on the same name sees rows written by the first. A third test builds
 * RenroViaDatabase in memory with Room and checks the order of the blacklist. The plain
 * Application config means the app's own application class is not created for these tests.
 */
package com.valvivio.video.chat_new.greendao

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.talteren.bridge.db.RenroViaDatabase
import com.talteren.bridge.db.entities.DBUserBlacklistEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The private chat store, opened as YZBApplication.initGreenDao opens it ("chat-db"); and the
 * blacklist kept in RenroViaDatabase.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatDatabaseTest {

    /**
     * Each call makes a new helper and session on the chat-db file, so two calls share data only
     * through the database itself.
     */
    private fun openSession(): DaoSession {
        val helper = DaoMaster.DevOpenHelper(ApplicationProvider.getApplicationContext(), "chat-db")
        return DaoMaster(helper.writableDb).newSession()
    }

    /**
     * Builds an unsaved message with a fixed sender, receiver and content type; the id is left
     * unset so that insert assigns it.
     */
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

        // Filters on room 1 and orders by Id, so the result holds hello then again and leaves out
        // the row for room 2.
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

    @Test
    fun blacklistIsListedNewestFirst() {
        // allowMainThreadQueries lets the DAO calls run on the test's thread without Room
        // rejecting them.
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), RenroViaDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.userBlacklistDao()
        // Inserted out of time order (1000, 3000, 2000), so the expected new, mid, old order shows
        // that the list is sorted by time, newest first.
        listOf("old" to 1000L, "new" to 3000L, "mid" to 2000L).forEach { (name, at) ->
            dao.insert(DBUserBlacklistEntity(0, "me").apply { blacklistUserName = name; time = at })
        }
        assertEquals(listOf("new", "mid", "old"), dao.selectUserList("me").map { it.blacklistUserName })
        db.close()
    }
}
