/*
 * Reads and writes app theme rows: all rows, rows matching an icon, and rows by prepared flag. It
 * also inserts with replace-on-conflict, updates, and clears the table.
 */
package com.brivatix.resources.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity

@Dao
interface ResourcesAppThemeDao {

    @Query("SELECT * FROM DBResourcesAppThemeEntity")
    fun selectDBResourcesAppThemeEntity(): List<DBResourcesAppThemeEntity>

    @Query("SELECT * FROM DBResourcesAppThemeEntity WHERE icon = :icon")
    fun selectDBResourcesAppThemeEntityByIcon(icon: String): List<DBResourcesAppThemeEntity>

    /**
     * With the default false this returns themes still waiting to be prepared. Room stores Boolean
     * as 0 or 1.
     */
    @Query("SELECT * FROM DBResourcesAppThemeEntity WHERE isPrepared = :isPrepared")
    fun getResourcesUnPreparedList(isPrepared: Boolean = false): List<DBResourcesAppThemeEntity>

    /**
     * On a key conflict the old row is replaced. The returned Long is the new rowId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDBResourcesAppThemeEntity(dbResourcesAppThemeEntity: DBResourcesAppThemeEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateDBResourcesAppThemeEntity(dbResourcesAppThemeEntity: DBResourcesAppThemeEntity)

    /**
     * Deletes all rows. The table itself stays.
     */
    @Query("DELETE FROM DBResourcesAppThemeEntity")
    fun dropTable()

}
