/*
 * Room database with a single table of cached user rows, reached through one lazily built
 * singleton per process. The database getter builds it once under a class lock, using the
 * application context held by EVBaseNetworkClient. The build turns on destructive fallback and
 * adds a callback that only logs. getDatabase hands the same instance to Java callers, and DAOs
 * such as userInfoDao are taken from it.
 */
package com.talteren.network.room

import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.room.dao.UserInfoDao
import com.talteren.network.room.entities.DBUserEntity

/**
 * No migrations are kept: a database file created under an older version is dropped and made anew,
 * as it only caches user info the server gives again. exportSchema is off, so no schema JSON is written.
 */
@Database(
    entities = [DBUserEntity::class],
    version = 2,
    exportSchema = false
)
abstract class NetworkDatabase : RoomDatabase() {

    abstract fun userInfoDao(): UserInfoDao

    companion object {
        private val TAG = NetworkDatabase::class.java.simpleName
        private const val DB_NAME = "network_cache.db"
        /**
         * Volatile makes a thread that reads instance outside the lock see an instance another
         * thread has fully built.
         */
        @Volatile
        private var instance: NetworkDatabase? = null

        @JvmStatic
        fun getDatabase(): NetworkDatabase = database

        @get:JvmName("database")
        val database: NetworkDatabase
            get() {
                if (instance == null) {
                    synchronized(NetworkDatabase::class.java) {
                        // The second null check inside the lock stops two threads that both saw
                        // null from each building a database.
                        if (instance == null) {
                            instance = Room.databaseBuilder(
                                EVBaseNetworkClient.applicationContext,
                                NetworkDatabase::class.java,
                                DB_NAME
                            ).fallbackToDestructiveMigration().addCallback(sRoomDatabaseCallback).build()
                        }
                    }
                }
                // instance is private and only ever set to a built database, so the non-null
                // assertion holds once the block above has run.
                return instance!!
            }

        private val sRoomDatabaseCallback: Callback = object : Callback() {
            // Runs only when the database file is first created, which also happens again after a
            // destructive fallback.
            override fun onCreate(db: SupportSQLiteDatabase) {
                Log.i(TAG, "onCreate($db)")
                super.onCreate(db)
            }

            // Runs on every open of the database, after Room's own open handling in super.
            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                Log.i(TAG, "onOpen($db)")
            }
        }
    }
}
