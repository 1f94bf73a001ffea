/*
 * Converts between the Room rows for messages and chat rooms and the EVIM entities the SDK hands
 * out, and converts messages back for storage. A stored type string becomes a MessageType, and the
 * content string is then read according to that type: raw text for TEXT, JSON parsed into the
 * matching content class otherwise. Red-envelope messages go through RedEnvelopeRepository, which
 * can write to the database, so converting a message is not read-only. For a chat room whose last
 * message opens a red envelope, the sender shown is looked up from the original red-envelope
 * message using IMCache.ownerImId.
 */
package com.lorvedor.sdk.im.util

import android.util.Log
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.MessageGiftContent
import com.lorvedor.sdk.im.entity.MessageHookUpContent
import com.lorvedor.sdk.im.entity.MessageImageContent
import com.lorvedor.sdk.im.entity.MessageLiveContent
import com.lorvedor.sdk.im.entity.MessageOpenRedEnvelopContent
import com.lorvedor.sdk.im.entity.MessagePrivateChatContent
import com.lorvedor.sdk.im.entity.MessageTransferContent
import com.lorvedor.sdk.im.entity.MessageVideoContent
import com.lorvedor.sdk.im.room.IMDatabase
import com.lorvedor.sdk.im.room.dao.MessageDao
import com.lorvedor.sdk.im.room.dao.RedEnvelopeDao
import com.lorvedor.sdk.im.room.entities.DBChatRoomEntity
import com.lorvedor.sdk.im.room.entities.DBMessageEntity
import com.lorvedor.sdk.im.room.repository.RedEnvelopeRepository
import com.brivatix.commen.util.GsonUtils

object DataTransfer {


    private val mRedEnvelopeDao: RedEnvelopeDao by lazy {
        IMDatabase.getDatabase().redEnvelopeDao()
    }

    /**
     * Lazily fetched on first use; in this file it is only used to find the original red-envelope
     * message for chat rooms.
     */
    private val messageDao: MessageDao by lazy {
        IMDatabase.getDatabase().messageDao()
    }

    /**
     * Copies the identity fields, then fills exactly one content field chosen by type, leaving the
     * other content fields at their defaults. Because unknown type strings map to TEXT, such a
     * message carries its raw content as text.
     */
    fun dbMessageEntity2EVIMMessageEntity(dbMessageEntity: DBMessageEntity): EVIMMessageEntity {
        val evimMessageEntity = EVIMMessageEntity()
        evimMessageEntity.rowId = dbMessageEntity.rowId
        evimMessageEntity.from = dbMessageEntity.fromImUser
        evimMessageEntity.time = dbMessageEntity.messageTime
        evimMessageEntity.messageId = dbMessageEntity.messageId

        //获取消息类型
        val messageContentType = getMessageContentType(dbMessageEntity.messageContentType)

        evimMessageEntity.messageType = messageContentType

        val messageContent = dbMessageEntity.messageContent
        when (messageContentType) {
            MessageType.TEXT -> {
                evimMessageEntity.messageTextContent = messageContent
            }
            MessageType.IMAGE -> {
                evimMessageEntity.messageImageContent =
                        GsonUtils.fromJson(messageContent, MessageImageContent::class.java)
            }
            // The first conversion of a red-envelope message stores a row for it. Later
            // conversions return the stored row, so a row marked opened shows as such even if the
            // message JSON was never changed.
            MessageType.RED_ENVELOPE -> {
                evimMessageEntity.messageRedEnvelopeContent =
                        RedEnvelopeRepository.getMessageRedEnvelopeContent(dbMessageEntity)
            }
            MessageType.PRIVATE_CHAT -> {
                evimMessageEntity.messagePrivateChatContent =
                        GsonUtils.fromJson(messageContent, MessagePrivateChatContent::class.java)
            }
            MessageType.VIDEO -> {
                evimMessageEntity.messageVideoContent =
                        GsonUtils.fromJson(messageContent, MessageVideoContent::class.java)
            }
            MessageType.GIFT -> {
                evimMessageEntity.messageGiftContent =
                        GsonUtils.fromJson(messageContent, MessageGiftContent::class.java)
            }
            MessageType.LIVE -> {
                evimMessageEntity.messageLiveContent =
                        GsonUtils.fromJson(messageContent, MessageLiveContent::class.java)
            }
            MessageType.TRANSFER -> {
                evimMessageEntity.messageTransferContent =
                        GsonUtils.fromJson(messageContent, MessageTransferContent::class.java)
            }
            MessageType.HOOK_UP -> {
                evimMessageEntity.messageHookUpContent =
                        GsonUtils.fromJson(messageContent, MessageHookUpContent::class.java)
            }

            MessageType.OPEN_RED_ENVELOPE -> {
                evimMessageEntity.messageOpenRedEnvelopContent =
                        GsonUtils.fromJson(messageContent, MessageOpenRedEnvelopContent::class.java)
            }

            else -> {
            }

        }

        return evimMessageEntity

    }

    /**
     * lastMessageTextContent always receives the raw stored content, so for non-text types it
     * holds the JSON string rather than readable text.
     */
    private fun dbChatRoomEntity2EVIMChatRoomEntity(dbChatRoomEntity: DBChatRoomEntity): EVIMChatRoomEntity {

        val evimChatRoomEntity = EVIMChatRoomEntity()
        val messageContentType = getMessageContentType(dbChatRoomEntity.messageContentType)
        evimChatRoomEntity.remoteImId = dbChatRoomEntity.remoteImId
        evimChatRoomEntity.remoteUserAvatar = dbChatRoomEntity.remoteUserAvatar
        evimChatRoomEntity.remoteUserNickname = dbChatRoomEntity.remoteUserNickname
        evimChatRoomEntity.lastMessageFrom = dbChatRoomEntity.fromImUser
        evimChatRoomEntity.lastMessageTime = dbChatRoomEntity.messageTime
        evimChatRoomEntity.lastMessageId = dbChatRoomEntity.lastMessageId
        evimChatRoomEntity.unreadCount = dbChatRoomEntity.unreadCount
        evimChatRoomEntity.lastOperationTime = dbChatRoomEntity.lastOperationTime
        evimChatRoomEntity.lastMessageType = messageContentType
        evimChatRoomEntity.lastMessageTextContent = dbChatRoomEntity.messageContent
        if (messageContentType == MessageType.OPEN_RED_ENVELOPE) {
            // 开红包消息的发送方取自原红包消息
            Log.i(
                "TAGalex", "dbChatRoomEntity.messageContent = " + dbChatRoomEntity.messageContent
            )
            val content = GsonUtils.fromJson(
                dbChatRoomEntity.messageContent, MessageOpenRedEnvelopContent::class.java
            )
            // messageId here is the id of the red-envelope message being opened, taken from the
            // open message's JSON.
            val messageId = content?.messageId
            Log.i("TAGalex", "messageId = $messageId")
            // A missing owner id or messageId is passed as an empty string instead of null, and
            // only the first matching row is used.
            val dbMessageEntity = messageDao.getRedPackMessageId(
                IMCache.ownerImId ?: "", messageId ?: ""
            ).firstOrNull()
            val fromImUser = dbMessageEntity?.fromImUser
            Log.i("TAGalex", "fromImUser = $fromImUser")
            // This replaces the fromImUser set above. If no matching message is found,
            // lastMessageFrom becomes null.
            evimChatRoomEntity.lastMessageFrom = fromImUser
        }
        return evimChatRoomEntity

    }

    /**
     * Keeps input order one for one, and an empty list gives an empty ArrayList. Each red-envelope
     * element can cause a database write.
     */
    fun dbMessageEntityList2EVIMMessageEntityList(list: List<DBMessageEntity>): ArrayList<EVIMMessageEntity> {
        return ArrayList<EVIMMessageEntity>().apply {
            for (dbMessageEntity in list)
                add(dbMessageEntity2EVIMMessageEntity(dbMessageEntity))
        }
    }

    /**
     * Keeps input order one for one. Each open-red-envelope room costs one extra message query.
     */
    fun dbChatRoomEntityList2EVIMChatRoomEntityList(list: List<DBChatRoomEntity>): ArrayList<EVIMChatRoomEntity> {

        return ArrayList<EVIMChatRoomEntity>().apply {
            for (dbChatRoomEntity in list)
                add(dbChatRoomEntity2EVIMChatRoomEntity(dbChatRoomEntity))
        }
    }

    /**
     * 获取消息类型
     * @param messageType 数据库中存储的消息类型
     * @return 消息类型
     */
    private fun getMessageContentType(messageType: String?): MessageType {
        // Matches against each enum's stored type string. A null or unrecognised string falls back
        // to TEXT; for example, a type string not listed here comes out as a text message with its
        // raw content.
        return when (messageType) {
            MessageType.TEXT.type -> MessageType.TEXT
            MessageType.IMAGE.type -> MessageType.IMAGE
            MessageType.RED_ENVELOPE.type -> MessageType.RED_ENVELOPE
            MessageType.PRIVATE_CHAT.type -> MessageType.PRIVATE_CHAT
            MessageType.VIDEO.type -> MessageType.VIDEO
            MessageType.GIFT.type -> MessageType.GIFT
            MessageType.LIVE.type -> MessageType.LIVE
            MessageType.TRANSFER.type -> MessageType.TRANSFER
            MessageType.HOOK_UP.type -> MessageType.HOOK_UP
            MessageType.OPEN_RED_ENVELOPE.type -> MessageType.OPEN_RED_ENVELOPE
            else -> MessageType.TEXT
        }
    }


    /**
     * @suppress
     */
    fun evIMMessageEntity2DBMessageEntity(evIMMessageEntity: EVIMMessageEntity): DBMessageEntity {
        // Reverses the conversion for storage: a null from, time or messageId becomes an empty
        // string, and rowId is copied as is.
        val messageEntity = DBMessageEntity()
        messageEntity.rowId = evIMMessageEntity.rowId
        messageEntity.fromImUser = evIMMessageEntity.from.orEmpty()
        messageEntity.messageTime = evIMMessageEntity.time.orEmpty()
        messageEntity.messageId = evIMMessageEntity.messageId.orEmpty()
        // Storing the enum's own type string lets the mapping above turn it back into the same
        // MessageType. A null messageType stores null.
        messageEntity.messageContentType = evIMMessageEntity.messageType?.type
        // TEXT is stored raw and every other type as JSON, matching how the reverse conversion
        // reads them. A null messageType falls to the else branch and stores "{}".
        messageEntity.messageContent =
                when (evIMMessageEntity.messageType) {
                    MessageType.TEXT -> evIMMessageEntity.messageTextContent
                    MessageType.IMAGE -> GsonUtils.toJson(evIMMessageEntity.messageImageContent)
                    // This JSON is what RedEnvelopeRepository later parses into a red-envelope
                    // row.
                    MessageType.RED_ENVELOPE -> GsonUtils.toJson(evIMMessageEntity.messageRedEnvelopeContent)
                    MessageType.PRIVATE_CHAT -> GsonUtils.toJson(evIMMessageEntity.messagePrivateChatContent)
                    MessageType.VIDEO -> GsonUtils.toJson(evIMMessageEntity.messageVideoContent)
                    MessageType.GIFT -> GsonUtils.toJson(evIMMessageEntity.messageGiftContent)
                    MessageType.LIVE -> GsonUtils.toJson(evIMMessageEntity.messageLiveContent)
                    MessageType.TRANSFER -> GsonUtils.toJson(evIMMessageEntity.messageTransferContent)
                    MessageType.HOOK_UP -> GsonUtils.toJson(evIMMessageEntity.messageHookUpContent)
                    MessageType.OPEN_RED_ENVELOPE -> GsonUtils.toJson(evIMMessageEntity.messageOpenRedEnvelopContent)
                    else -> "{}"
                }
        return messageEntity
    }

}
