/*
 * Holds one process-wide Room database, stored in the file "im.db", with the chat list, message
 * and red envelope tables, and hands out one DAO per table. Callers reach it through getDatabase()
 * or the database property. The instance is built on first access from EVIMClient's application
 * context, so that context must be available before the first call. A callback logs when the file
 * is first created and each time it is opened.
 */
package com.lorvedor.sdk.im.room

import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.room.dao.ChatRoomDao
import com.lorvedor.sdk.im.room.dao.MessageDao
import com.lorvedor.sdk.im.room.dao.RedEnvelopeDao
import com.lorvedor.sdk.im.room.entities.DBChatRoomEntity
import com.lorvedor.sdk.im.room.entities.DBMessageEntity
import com.lorvedor.sdk.im.room.entities.DBRedEnvelopeEntity

@Database(
    entities = [
        DBChatRoomEntity::class,
        DBMessageEntity::class,
        DBRedEnvelopeEntity::class
    ], version = 1
)
abstract class IMDatabase : RoomDatabase() {

    abstract fun roomDao(): ChatRoomDao
    abstract fun messageDao(): MessageDao
    abstract fun redEnvelopeDao(): RedEnvelopeDao

    companion object {

        private val TAG = IMDatabase::class.java.simpleName
        private const val DB_NAME = "im.db"
        /**
         * Volatile so that a thread passing the unlocked null check sees the fully built instance,
         * not a partly published one.
         */
        @Volatile
        private var instance: IMDatabase? = null

        private val sRoomDatabaseCallback = object : RoomDatabase.Callback() {

            override fun onCreate(db: SupportSQLiteDatabase) {
                Log.i(TAG, "onCreate($db)")
                super.onCreate(db)
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                Log.i(TAG, "onOpen($db)")
            }
        }

        @JvmStatic
        fun getDatabase(): IMDatabase = database

        @get:JvmName("database")
        val database: IMDatabase
            get() {
                // The outer check skips locking once the instance exists. The inner check, made
                // under the lock, stops two threads that both saw null from building two
                // databases.
                if (instance == null) {
                    synchronized(IMDatabase::class.java) {
                        if (instance == null) {
                            instance = Room.databaseBuilder(
                                EVIMClient.applicationContext,
                                IMDatabase::class.java,
                                DB_NAME
                            )
                                .addCallback(sRoomDatabaseCallback)
                                .build()
                        }
                    }
                }
                return instance!!
            }
    }
}
