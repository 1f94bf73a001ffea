/*
 * Defines the app's Room database, which holds the blacklist table and the studio watch history
 * table, and hands out one shared instance through getDatabase. The first call builds the database
 * from the context returned by EVBaseNetworkClient.getApplicationContext(), registers the 1 to 2
 * migration and a logging callback, and stores the result; later calls return the same object.
 * Room checks that the table created by the migration matches DBUserBlacklistEntity, so the SQL
 * and the entity must change together.
 */
package com.talteren.bridge.db

import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.bridge.db.dao.StudioWatchHistoryDao
import com.talteren.bridge.db.dao.UserBlacklistDao
import com.talteren.bridge.db.entities.DBStudioWatchHistoryEntity
import com.talteren.bridge.db.entities.DBUserBlacklistEntity

/**
 * Raising version needs a matching Migration added in getDatabase, or Room cannot open a file
 * written at the older version.
 */
@Database(entities = [(DBUserBlacklistEntity::class),
    (DBStudioWatchHistoryEntity::class)], version = 2)
abstract class RenroViaDatabase : RoomDatabase() {

    abstract fun userBlacklistDao(): UserBlacklistDao

    abstract fun studioWatchHistoryDao(): StudioWatchHistoryDao

    companion object {
        private val TAG = RenroViaDatabase::class.java.simpleName
        private const val DB_NAME = "renrovia.db"
        /**
         * Volatile so that a thread seeing a non-null value in the unlocked check also sees a
         * fully built database.
         */
        @Volatile
        private var instance: RenroViaDatabase? = null
        //版本 1 -> 2：新增黑名单表
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // Only creates the blacklist table, so a version 1 file keeps its other tables as they
            // were. Column names, types and NOT NULL flags must mirror DBUserBlacklistEntity
            // exactly.
            override fun migrate(database: SupportSQLiteDatabase) {
                val sql = "CREATE TABLE 'user_blacklist_table' (" +
                        "'id' INTEGER NOT NULL, " +
                        "'owner_name' TEXT, " +
                        "'blacklist_user_name' TEXT, " +
                        "'time' INTEGER NOT NULL, " +
                        "PRIMARY KEY('id'))"
                database.execSQL(sql)
            }
        }
        private val sRoomDatabaseCallback = object : RoomDatabase.Callback() {
            // Runs only when the database file is first created, not when an existing file is
            // migrated.
            override fun onCreate(db: SupportSQLiteDatabase) {
                Log.i(TAG, "onCreate($db)")
                super.onCreate(db)
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                Log.i(TAG, "onOpen($db)")
            }
        }

        /**
         * Double-checked locking: the second null test inside synchronized stops two threads that
         * both passed the first test from each building a database. build() does not open the
         * file, so the callbacks fire on first real access.
         */
        fun getDatabase(): RenroViaDatabase {
            if (instance == null) {
                synchronized(RenroViaDatabase::class.java) {
                    if (instance == null) {
                        instance = Room.databaseBuilder(EVBaseNetworkClient.getApplicationContext(),
                            RenroViaDatabase::class.java, DB_NAME)
                            .addMigrations(MIGRATION_1_2)
                            .addCallback(sRoomDatabaseCallback)
                            .build()
                    }
                }
            }
            return instance!!
        }
    }
}
