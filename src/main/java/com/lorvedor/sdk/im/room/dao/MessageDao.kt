/*
 * Stores and pages the messages of each conversation in msg_user_chat_content, where a row is
 * keyed by ownerImId, remoteImId and rowId. Reads filter on owner and remote and sort by
 * messageTime descending, so results run newest to oldest. messageTime is text, so ORDER BY and <=
 * compare strings: "999" sorts after "1000", while values of equal length compare like numbers.
 */
package com.lorvedor.sdk.im.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lorvedor.sdk.im.room.entities.DBMessageEntity

@Dao
interface MessageDao {

    //删除表数据
    @Query("DELETE FROM msg_user_chat_content WHERE ownerImId = :ownerImId AND remoteImId = :remoteImId")
    fun deleteChatContentHistoryByUser(ownerImId: String, remoteImId: String): Int

    //删除表数据
    @Query("DELETE FROM msg_user_chat_content WHERE ownerImId = :ownerImId AND remoteImId = :remoteImId AND rowId = :rowId")
    fun deleteChatContentHistoryByRowId(
        ownerImId: String,
        remoteImId: String,
        rowId: Long
    ): Int

    /**
     * messageId is not part of the key, so more than one row may match; hence the list.
     */
    @Query("SELECT * FROM msg_user_chat_content WHERE ownerImId = :ownerImId AND remoteImId = :remoteImId AND messageId = :messageId")
    fun getChatContentHistoryByUser(
        ownerImId: String,
        remoteImId: String,
        messageId: String
    ): List<DBMessageEntity>

    //删除用户聊天信息
    @Delete
    fun deleteUserChatContentEntity(vararg entities: DBMessageEntity)

    /**
     * Empties the table for every owner and conversation.
     */
    @Query("DELETE FROM msg_user_chat_content")
    fun dropUserChatContentTable()

    /**
     * Matches on the composite key; if no row has that ownerImId, remoteImId and rowId, nothing is
     * written.
     */
    @Update
    fun updateUserChatContentEntity(dBMessageEntity: DBMessageEntity)

    //写入用户聊天信息
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserChatContentEntity(dbUserChatContentEntities: DBMessageEntity): Long

    /**
     * Returns null when the conversation has no messages.
     */
    @Query("SELECT messageId FROM msg_user_chat_content WHERE ownerImId = :ownerImId AND remoteImId = :remoteImId ORDER BY messageTime DESC LIMIT 1")
    fun getLastMessageIdByUser(ownerImId: String, remoteImId: String): String?

    @Query("SELECT * FROM msg_user_chat_content WHERE ownerImId = :ownerImId AND remoteImId = :remoteImId AND messageTime <= :lastMessageTime AND messageId != :lastMessageId ORDER BY messageTime DESC LIMIT :limit")
    fun selectUserChatHistoryByUser(
        ownerImId: String, remoteImId: String, limit: Int, lastMessageId: String,
        lastMessageTime: String
    ): List<DBMessageEntity>

    /**
     * Returns the newest limit rows as the first page. The five-argument overload continues from a
     * given message: <= keeps rows that share its time, and messageId != drops that anchor message
     * itself.
     */
    @Query("SELECT * FROM msg_user_chat_content WHERE ownerImId = :ownerImId AND remoteImId = :remoteImId ORDER BY messageTime DESC LIMIT :limit")
    fun selectUserChatHistoryByUser(
        ownerImId: String,
        remoteImId: String, limit: Int
    ): List<DBMessageEntity>

    /**
     * Returns every message of the conversation, with no limit.
     */
    @Query("SELECT * FROM msg_user_chat_content WHERE ownerImId = :ownerImId AND remoteImId = :remoteImId ORDER BY messageTime DESC")
    fun selectUserChatHistoryByUser(ownerImId: String, remoteImId: String): List<DBMessageEntity>

    /**
     * Returns the same row as getLastMessageIdByUser, but as a full entity; the list is empty when
     * there are no messages.
     */
    @Query("SELECT * FROM msg_user_chat_content WHERE ownerImId = :ownerImId AND remoteImId = :remoteImId ORDER BY messageTime DESC LIMIT 1")
    fun getLastMessage(ownerImId: String, remoteImId: String): List<DBMessageEntity>

    /**
     * Searches all of the owner's conversations by messageId, not just one remote user.
     */
    @Query("SELECT * FROM msg_user_chat_content WHERE ownerImId = :ownerImId AND messageId = :messageId")
    fun getRedPackMessageId(ownerImId: String, messageId: String): List<DBMessageEntity>
}
