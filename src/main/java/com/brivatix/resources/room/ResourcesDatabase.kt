/*
 * Room database with five entity tables covering gifts, gift menus, UI assets, user images and app
 * themes. One instance is shared through getDatabase, and each abstract accessor returns the DAO
 * implementation that Room generates. Column conversions go through BrivaTixRoomFactory.Convert.
 * The registered callback only logs creation and opening.
 */
package com.brivatix.resources.room

import android.util.Log

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase

import com.brivatix.resources.EVResourcesClient
import com.brivatix.resources.room.dao.ResourcesAppThemeDao
import com.brivatix.resources.room.dao.ResourcesGiftDao
import com.brivatix.resources.room.dao.ResourcesGiftMenuDao
import com.brivatix.resources.room.dao.ResourcesUiDao
import com.brivatix.resources.room.dao.ResourcesUserImageDao
import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.room.entities.DBResourcesGiftMenuEntity
import com.brivatix.resources.room.entities.DBResourcesUiEntity
import com.brivatix.resources.room.entities.DBResourcesUserImageEntity

/**
 * The schema version comes from BrivaTixRoomFactory.VERSION. With exportSchema false, no schema
 * file is written.
 */
@TypeConverters(BrivaTixRoomFactory.Convert::class)
@Database(
    entities = [
        DBResourcesGiftEntity::class,
        DBResourcesGiftMenuEntity::class,
        DBResourcesUiEntity::class,
        DBResourcesUserImageEntity::class,
        DBResourcesAppThemeEntity::class
    ], version = BrivaTixRoomFactory.VERSION, exportSchema = false
)
abstract class ResourcesDatabase : RoomDatabase() {

    companion object {

        /**
         * The on-disk file name. Changing it makes the app start from an empty database and leaves
         * the old file in place.
         */
        private const val DB_NAME = "app_resources2.db"

        @Volatile
        private var INSTANCE: ResourcesDatabase? = null

        /**
         * Builds lazily with double-checked locking on the class object.
         * EVResourcesClient.applicationContext must be set before the first call. No migration is
         * registered, so after BrivaTixRoomFactory.VERSION is raised, Room fails to open an
         * existing database of an older version.
         */
        fun getDatabase(): ResourcesDatabase {
            if (INSTANCE == null) {
                synchronized(ResourcesDatabase::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(
                            EVResourcesClient.applicationContext,
                            ResourcesDatabase::class.java,
                            DB_NAME
                        )
                            .addCallback(sRoomDatabaseCallback)
                            .build()
                    }
                }
            }

            // Non-null here, because the locked block assigns the instance whenever it was still
            // null.
            return INSTANCE!!
        }

        private val TAG = ResourcesDatabase::class.java.simpleName

        /**
         * Room opens the database on first use rather than in build(). onCreate runs only when the
         * file is first created, and onOpen runs on every open.
         */
        private val sRoomDatabaseCallback: RoomDatabase.Callback = object : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                Log.i(TAG, "onCreate($db)")
                super.onCreate(db)
            }


            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                Log.i(TAG, "onOpen($db)")
            }

        }

    }

    /**
     * Room generates these accessors, and all of them work on the one shared database instance.
     */
    abstract fun resourcesGiftDao(): ResourcesGiftDao

    abstract fun resourcesGiftMenuDao(): ResourcesGiftMenuDao

    abstract fun resourcesUiDao(): ResourcesUiDao

    abstract fun resourcesUserImageDao(): ResourcesUserImageDao

    abstract fun resourcesAppThemeDao(): ResourcesAppThemeDao
}
