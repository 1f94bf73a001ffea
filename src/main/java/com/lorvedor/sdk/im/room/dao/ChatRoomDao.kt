/*
 * Reads and writes rows of msg_chat_list, matched by the pair ownerImId and remoteImId. Inserts
 * replace a conflicting row instead of failing, and an owner's full list comes back ordered by
 * lastOperationTime.
 */
package com.lorvedor.sdk.im.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorvedor.sdk.im.room.entities.DBChatRoomEntity
import java.util.ArrayList

@Dao
interface ChatRoomDao {

    //删除表数据
    @Query("DELETE FROM msg_chat_list")
    fun dropChatListItemTable()

    //删除ChatRoom
    @Delete
    fun deleteDBChatListItemEntity(dbChatRoomEntity: DBChatRoomEntity)

    //删除ChatRoom
    @Delete
    fun deleteDBChatListItemEntity(dbChatRoomEntity: ArrayList<DBChatRoomEntity>)

    //删除
    @Query("DELETE FROM msg_chat_list WHERE ownerImId = :ownerImId AND remoteImId = :remoteImId")
    fun deleteDBChatListItemEntityByUser(ownerImId: String, remoteImId: String): Int

    //更新ChatRoom
    @Update
    fun updateDBChatListItemEntity(dbChatRoomEntity: DBChatRoomEntity)

    //更新ChatRoom
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateDBChatListItemEntity(dbChatRoomEntity: ArrayList<DBChatRoomEntity>)

    /**
     * Returns the count of rows changed, matched by the entity's primary key. It returns 0 when no
     * row has that key, since an update never inserts.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateDBChatRoomEntity(dbChatRoomEntity: DBChatRoomEntity): Int

    //写入ChatRoom
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDBChatListItemEntity(dbChatRoomEntity: DBChatRoomEntity): Long

    //写入ChatRoom
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDBChatListItemEntity(vararg dbChatRoomEntity: DBChatRoomEntity): List<Long>

    /**
     * Returns a list, which is empty when nothing matches, so callers test for empty rather than
     * null.
     */
    @Query("SELECT * FROM msg_chat_list WHERE ownerImId = :ownerImId AND remoteImId = :remoteImId")
    fun selectDBChatByUser(ownerImId: String, remoteImId: String): List<DBChatRoomEntity>

    /**
     * Descending order puts the most recently operated conversations first.
     */
    @Query("SELECT * FROM msg_chat_list WHERE ownerImId = :ownerImId ORDER BY lastOperationTime DESC")
    fun selectDBChatListByUser(ownerImId: String): List<DBChatRoomEntity>
}
