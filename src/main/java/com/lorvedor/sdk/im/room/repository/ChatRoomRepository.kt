/*
 * Keeps the local chat-room list in step with the server list and reads it back for the current
 * owner. Each save pairs a server item with any stored room and the newest stored message for the
 * same owner and remote id. When the stored message is newer, its preview fields win over the
 * server's. Most reads are scoped to IMCache.ownerImId, and they throw when it is unset.
 */
package com.lorvedor.sdk.im.room.repository

import android.util.Log
import com.lorvedor.sdk.im.net.response.ChatListItemEntity
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.room.dao.ChatRoomDao
import com.lorvedor.sdk.im.room.dao.MessageDao
import com.lorvedor.sdk.im.room.entities.DBChatRoomEntity
import com.lorvedor.sdk.im.room.entities.DBMessageEntity
import com.lorvedor.sdk.im.util.IMCache
import com.lorvedor.sdk.im.util.LogUtils
import com.brivatix.commen.util.StringUtils

object ChatRoomRepository {

    private val TAG = MessageRepository::class.java.simpleName
    /**
     * Both DAOs are fetched from the database on first use, not when the object is loaded.
     */
    private val chatRoomDao: ChatRoomDao by lazy { IMDatabase.getDatabase().roomDao() }
    private val messageDao: MessageDao by lazy { IMDatabase.getDatabase().messageDao() }

    /**
     * Throws instead of returning an empty id, so no read or delete runs without an owner.
     */
    private fun getOwnerImId(): String {
        return IMCache.ownerImId ?: throw Exception("未设置 ownerImId")
    }

    /**
     * A null list writes nothing and only logs. Each item does two lookups and then one insert or
     * update.
     */
    fun saveChatRoomListToDB(arrayList: ArrayList<ChatListItemEntity>?) {
        LogUtils.i(TAG, "-----------------------------------------------------------------------------")
        LogUtils.i(TAG, "| 保存聊天室数据到本地数据库： ${arrayList?.size} 条")
        LogUtils.i(TAG, "-----------------------------------------------------------------------------")

        arrayList?.forEach { chatListItemEntity ->
            val dbChatRoomEntity = DBChatRoomEntity()
            // Defaults to "0" when the server gives no latest id, which is the same value
            // getLastMarkReadMessageId returns when no room matches.
            dbChatRoomEntity.lastMarkReadMessageId =
                chatListItemEntity.latestMessageId ?: "0"
            dbChatRoomEntity.lastMessageId =
                chatListItemEntity.lastMessage?.messageId ?: ""
            dbChatRoomEntity.fromImUser =
                chatListItemEntity.lastMessage?.imUser ?: ""
            dbChatRoomEntity.messageType =
                chatListItemEntity.lastMessage?.messageType
            dbChatRoomEntity.messageContentType =
                chatListItemEntity.lastMessage?.messageContentType
            dbChatRoomEntity.messageContent =
                chatListItemEntity.lastMessage?.messageContent
            dbChatRoomEntity.messageTime =
                chatListItemEntity.lastMessage?.messageTime
            // Unlike getOwnerImId, this falls back to "" instead of throwing, so a missing owner
            // still saves rows under an empty owner id.
            dbChatRoomEntity.ownerImId = IMCache.ownerImId ?: ""
            dbChatRoomEntity.remoteImId = chatListItemEntity.imSession ?: ""
            dbChatRoomEntity.remoteUserAvatar = chatListItemEntity.remoteUserAvatar ?: ""
            dbChatRoomEntity.remoteUserNickname = chatListItemEntity.remoteUserNickname ?: ""
            dbChatRoomEntity.unreadCount = chatListItemEntity.unreadCount
            val ownerImId = IMCache.ownerImId ?: ""
            val remoteImId = chatListItemEntity.imSession ?: ""
            StringUtils.formatToLong(chatListItemEntity.unreadCount)

            // Only the first stored room for this owner and remote id is used to decide between
            // update and insert.
            val localDBChatListItemEntity = chatRoomDao.selectDBChatByUser(ownerImId, remoteImId).firstOrNull()
            // Only the first row the DAO returns is used as the newest local message. It is
            // compared only when the room already exists.
            val localLastMessage = messageDao.getLastMessage(ownerImId, remoteImId).firstOrNull()
            LogUtils.i(TAG, "| ------------  localLastMessage.messageContent = ${localLastMessage?.messageContent}")
            if (null != localDBChatListItemEntity) {
                // -------- 去做更新操作
                LogUtils.i(TAG, "| localLastMessage.messageTime = ${localLastMessage?.messageTime} " + "  dbChatListItemEntity.messageTime = ${dbChatRoomEntity.messageTime}")
                // Compares both times as longs. For example, a local time of 120 against a server
                // time of 100 keeps the local message. A tie or an older local message keeps the
                // server preview.
                if (localLastMessage != null && StringUtils.formatToLong(localLastMessage.messageTime) > StringUtils.formatToLong(dbChatRoomEntity.messageTime)) {
                    LogUtils.i(TAG, "| 1111111  localLastMessage.messageContent = ${localLastMessage.messageContent}")
                    // 直接用数据库里的
                    localLastMessage.apply {
                        dbChatRoomEntity.lastMessageId = this.messageId
                        dbChatRoomEntity.fromImUser = this.fromImUser
                        dbChatRoomEntity.messageType = this.messageType
                        dbChatRoomEntity.messageContentType = this.messageContentType
                        dbChatRoomEntity.messageContent = this.messageContent
                        dbChatRoomEntity.messageTime = this.messageTime
                    }
                }

                // The update always carries the unread count and remote profile from the server,
                // whichever message preview was chosen.
                val updateDBChatRoomEntity = chatRoomDao.updateDBChatRoomEntity(dbChatRoomEntity)
                LogUtils.i(TAG, "| 将聊天室数据[${chatListItemEntity}]更新到数据库，保存到数据的 rowId = $updateDBChatRoomEntity")
            } else {
                // -------- 去做插入操作
                val insertDBChatListItemEntity = chatRoomDao.insertDBChatListItemEntity(dbChatRoomEntity)
                // A new room is inserted with the server preview as is, without looking at local
                // messages.
                LogUtils.i(TAG, "| 将聊天室数据[${chatListItemEntity}]插入到数据库，保存到数据的 rowId = $insertDBChatListItemEntity")
            }
        }

        LogUtils.i(TAG, "-----------------------------------------------------------------------------")
    }

    /**
     * Returns a mutable copy, so callers can reorder or remove entries without touching the DAO
     * result.
     */
    fun selectDBChatListByUser(): MutableList<DBChatRoomEntity> {
        return chatRoomDao.selectDBChatListByUser(getOwnerImId()).toMutableList()
    }

    fun deleteDBChatListItemEntityByUser(remoteImId: String) {
        chatRoomDao.deleteDBChatListItemEntityByUser(getOwnerImId(), remoteImId)
    }

    /**
     * Scans the owner's whole room list and returns the mark of the first room with this remote
     * id, or "0" if none matches. It throws before any query when no owner is set.
     */
    fun getLastMarkReadMessageId(remoteImId: String): String {
        Log.i("chatroomdebug", "getLastMarkReadMessageId($remoteImId) ownerImId = " + getOwnerImId())
        chatRoomDao.selectDBChatListByUser(getOwnerImId()).forEach {
            Log.i("chatroomdebug", "it.remoteImId = ${it.remoteImId}  remoteImId = $remoteImId  it.lastMarkReadMessageId = ${it.lastMarkReadMessageId}")
            if (it.remoteImId == remoteImId) {
                Log.i("chatroomdebug", "return = ${it.lastMarkReadMessageId}")
                return it.lastMarkReadMessageId
            }
        }
        return "0"
    }

}
