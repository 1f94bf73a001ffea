/*
 * Reads all gift menu rows, inserts or replaces one row, and clears the table. No update or
 * filtered query exists, so any change goes through insert with REPLACE.
 */
package com.brivatix.resources.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.brivatix.resources.room.entities.DBResourcesGiftMenuEntity

@Dao
interface ResourcesGiftMenuDao {

    @Query("SELECT * FROM DBResourcesGiftMenuEntity")
    fun selectDBResourcesGiftMenuEntity(): List<DBResourcesGiftMenuEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDBResourcesGiftMenuEntity(dbResourcesGiftMenuEntity: DBResourcesGiftMenuEntity): Long

    @Query("DELETE FROM DBResourcesGiftMenuEntity")
    fun dropTable()

}
