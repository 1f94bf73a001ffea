package com.lorvedor.sdk.im.room.repository

import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.bean.HistoryChatMessageEntity
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.room.dao.MessageDao
import com.lorvedor.sdk.im.room.entities.DBMessageEntity
import com.lorvedor.sdk.im.util.IMCache
import com.lorvedor.sdk.im.util.LogUtils

/**
 * Stores and reads chat messages for the current owner. Saving a history page turns each server
 * message into a DBMessageEntity and reuses the rowId of a message already stored under the same
 * id. Every write, history rows included, goes through insertUserChatContentEntity, which skips
 * red-envelope messages that are already stored. Every method except insertUserChatContentEntity
 * needs IMCache.ownerImId to be set.
 */
object MessageRepository {
    private val TAG = MessageRepository::class.java.simpleName
    /**
     * Created on first use from the shared database.
     */
    private val messageDao: MessageDao by lazy { IMDatabase.getDatabase().messageDao() }

    private fun getOwnerImId(): String {
        val ownerImId = IMCache.ownerImId
        if (ownerImId != null) return ownerImId
        throw Exception("未设置 ownerImId")
    }

    /**
     * 插入用户聊天内容到数据库
     */
    fun insertUserChatContentEntity(dbMessageEntity: DBMessageEntity): Long {
        // Only red-envelope content gets this duplicate check. Other types always reach the DAO
        // insert.
        if (dbMessageEntity.messageContentType == MessageType.RED_ENVELOPE.type) {
            val ids = messageDao.getRedPackMessageId(dbMessageEntity.ownerImId, dbMessageEntity.messageId)
            // A stored red envelope with the same owner and messageId stops the insert, and 0 is
            // returned in place of a rowId.
            if (!ids.isNullOrEmpty()) {
                return 0L
            }
        }
        // Returns the DAO's insert result.
        return messageDao.insertUserChatContentEntity(dbMessageEntity)
    }

    /**
     * 保存
     * 聊天记录到本地数据库
     */
    fun saveHistoryChatMessageListToDB(remoteImId: String, arrayList: ArrayList<HistoryChatMessageEntity>?) {
        LogUtils.i(TAG, "-----------------------------------------------------------------------------")
        LogUtils.i(TAG, "| 保存聊天记录到本地数据库： ${arrayList?.size} 条")
        LogUtils.i(TAG, "-----------------------------------------------------------------------------")

        // A null or empty list writes nothing. With a non-empty list and no owner set, the first
        // item throws.
        arrayList?.forEach { historyChatMessageEntity ->
            val dbMessageEntity = DBMessageEntity()
            dbMessageEntity.ownerImId = getOwnerImId()
            dbMessageEntity.remoteImId = remoteImId
            dbMessageEntity.fromImUser = historyChatMessageEntity.imUser ?: ""
            dbMessageEntity.messageId = historyChatMessageEntity.messageId ?: ""
            dbMessageEntity.messageType = historyChatMessageEntity.messageType
            dbMessageEntity.messageContentType = historyChatMessageEntity.messageContentType
            dbMessageEntity.messageContent = historyChatMessageEntity.messageContent
            dbMessageEntity.messageTime = historyChatMessageEntity.messageTime

            // A null messageId is looked up as "", the same value stored for it just above.
            val chatContentHistoryByUser = getChatContentHistoryByUser(
                remoteImId,
                historyChatMessageEntity.messageId
            )
            // Copying the stored rowId gives the entity the same primary key as the message
            // already saved, rather than a fresh generated one.
            if (chatContentHistoryByUser != null) {
                dbMessageEntity.rowId = chatContentHistoryByUser.rowId
            }
            // 将数据保存到数据库
            val insertUserChatContentEntity = insertUserChatContentEntity(dbMessageEntity)
            LogUtils.i(TAG, "| 将聊天数据[${historyChatMessageEntity}]保存到数据库，保存到数据的 rowId = $insertUserChatContentEntity")
        }

        LogUtils.i(TAG, "-----------------------------------------------------------------------------")
    }

    /**
     * Returns the first match for owner, remote id and messageId, or null if none exists.
     */
    fun getChatContentHistoryByUser(remoteImId: String, messageId: String?): DBMessageEntity? {
        return messageDao.getChatContentHistoryByUser(getOwnerImId(), remoteImId, messageId ?: "")
            .firstOrNull()
    }

    /**
     * The count of deleted rows is only logged, not returned.
     */
    fun deleteChatContentHistoryByUser(remoteImId: String) {
        val effectCount = messageDao.deleteChatContentHistoryByUser(getOwnerImId(), remoteImId)
        LogUtils.d("deleteChatRoomWithHistoryMessage", "1 删除了与 $remoteImId 的 $effectCount 条数据")
    }

    /**
     * Returns a mutable copy of the owner's stored messages with this remote user.
     */
    fun selectUserChatHistoryByUser(remoteImId: String): MutableList<DBMessageEntity> {
        return messageDao.selectUserChatHistoryByUser(getOwnerImId(), remoteImId).toMutableList()
    }
}
