/*
 * Reads and writes UI asset rows, looked up either all at once or by exact URL. It also inserts
 * with replace-on-conflict, updates, and clears the table.
 */
package com.brivatix.resources.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.brivatix.resources.room.entities.DBResourcesUiEntity

@Dao
interface ResourcesUiDao {

    @Query("SELECT * FROM DBResourcesUiEntity")
    fun selectDBResourcesUiEntity(): List<DBResourcesUiEntity>

    /**
     * The match is exact string equality, so URLs that differ only in query or case return
     * nothing.
     */
    @Query("SELECT * FROM DBResourcesUiEntity WHERE url = :url")
    fun selectDBResourcesUiEntityByUrl(url: String): List<DBResourcesUiEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDBResourcesUiEntity(dbResourcesUiEntity: DBResourcesUiEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateDBResourcesUiEntity(dbResourcesUiEntity: DBResourcesUiEntity)

    @Query("DELETE FROM DBResourcesUiEntity")
    fun dropTable()

}
