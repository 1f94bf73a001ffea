/*
 * Reads and writes user image rows: all rows, rows by id, and rows by prepared flag. It also
 * inserts with replace-on-conflict, updates, and clears the table.
 */
package com.brivatix.resources.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.brivatix.resources.room.entities.DBResourcesUserImageEntity

@Dao
interface ResourcesUserImageDao {

    @Query("SELECT * FROM DBResourcesUserImageEntity")
    fun selectDBResourcesUserImageEntity(): List<DBResourcesUserImageEntity>

    /**
     * Returns a list, so an empty result means no row has this id.
     */
    @Query("SELECT * FROM DBResourcesUserImageEntity WHERE id = :id")
    fun selectDBResourcesUserImageEntityById(id: Int): List<DBResourcesUserImageEntity>

    /**
     * With the default false this returns images still waiting to be prepared. Passing true
     * returns the finished ones.
     */
    @Query("SELECT * FROM DBResourcesUserImageEntity WHERE isPrepared = :isPrepared")
    fun getResourcesUnPreparedList(isPrepared: Boolean = false): List<DBResourcesUserImageEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDBResourcesUserImageEntity(dbResourcesUserImageEntity: DBResourcesUserImageEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateDBResourcesUserImageEntity(dbResourcesUserImageEntity: DBResourcesUserImageEntity)

    @Query("DELETE FROM DBResourcesUserImageEntity")
    fun dropTable()

}
