/*
 * Room DAO for per-owner blacklists: it adds or removes entries, checks whether one user is on an
 * owner's list, and lists an owner's entries.
 */
package com.talteren.bridge.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talteren.bridge.db.entities.DBUserBlacklistEntity

@Dao
interface UserBlacklistDao {
    //添加
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dbUserBlacklistEntity: DBUserBlacklistEntity): Long

    /**
     * Matches the row by id only and returns how many rows were removed, which is 0 when no row
     * had that id.
     */
    @Delete
    fun delete(dbUserBlacklistEntity: DBUserBlacklistEntity): Int

    @Query("DROP TABLE IF EXISTS user_blacklist_table")
    fun dropTable()

    @Query("SELECT * FROM user_blacklist_table WHERE " +
            "owner_name=:ownerName " +
            "AND blacklist_user_name=:userName")
    /**
     * An empty list means the user is not on this owner's blacklist.
     */
    fun selectUserByName(ownerName:String,userName:String):List<DBUserBlacklistEntity>

    @Query("SELECT * FROM user_blacklist_table where " +
            "owner_name=:ownerName " +
            "ORDER BY time DESC")
    fun selectUserList(ownerName:String):List<DBUserBlacklistEntity>
}
