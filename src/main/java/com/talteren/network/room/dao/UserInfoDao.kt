/*
 * Room queries on tb_user_info: lookups by user id or im id return lists, which are empty when no
 * row matches, plus single-row insert and update and a delete of every row.
 */
package com.talteren.network.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.talteren.network.room.entities.DBUserEntity

@Dao
interface UserInfoDao {
    @Query("SELECT * FROM tb_user_info WHERE user_id = :id")
    fun selectUserInfoByUserId(id: String?): MutableList<DBUserEntity?>

    @Query("SELECT * FROM tb_user_info WHERE im_id = :id")
    fun selectUserInfoByUserImId(id: String?): MutableList<DBUserEntity?>

    @Insert
    fun insertDBUserEntity(dbUserEntity: DBUserEntity): Long

    /**
     * Matches the stored row by its primary key userId and changes nothing if no row has that key.
     */
    @Update
    fun updateDBUserEntity(dbUserEntity: DBUserEntity)

    /**
     * Deletes every row but keeps the table.
     */
    @Query("DELETE FROM tb_user_info")
    fun dropChatListItemTable()
}
