/*
 * Builds string parameter maps for the IM endpoints and returns the Observables the service gives
 * back. Every call starts from makeBasicParams, which carries the cached session id. It then adds
 * its own keys and passes the map to an IMService obtained from the network client for the current
 * virtual host. Only getUserChatHistoryList adds a side effect: successful responses are written
 * to the chat-room database as they pass through the stream.
 */
package com.lorvedor.sdk.im.net.repository

import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.bean.HistoryChatMessageListEntity
import com.lorvedor.sdk.im.net.response.BaseResponse
import com.lorvedor.sdk.im.net.response.ChatListEntity
import com.lorvedor.sdk.im.net.response.NewMessageCountEntity
import com.lorvedor.sdk.im.net.response.SendMessageEntity
import com.lorvedor.sdk.im.net.services.IMService
import com.lorvedor.sdk.im.room.entities.DBMessageEntity
import com.lorvedor.sdk.im.room.repository.ChatRoomRepository
import com.lorvedor.sdk.im.util.IMCache
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.StringUtils

import io.reactivex.Observable

import kotlin.jvm.JvmStatic

object IMRepository : BaseRepository() {

    /**
     * A custom getter, so each access asks the network client again for the current
     * EVIMClient.virtualHost and creates a new IMService. A null host is passed as an empty
     * string.
     */
    private val mIMService: IMService
        get() {
            return EVBaseNetworkClient.getInstance()
                    .getMsgRetrofit(EVIMClient.virtualHost ?: "")
                    .create(IMService::class.java)
        }

    /**
     * Returns a new map on every call, so keys added for one request never reach another. A null
     * IMCache.sessionId is sent as an empty string.
     */
    private fun makeBasicParams(): HashMap<String, String> {
        return hashMapOf("sessionid" to (IMCache.sessionId ?: ""))
    }

    @JvmStatic
    fun sendMessage(dbUserChatContentEntity: DBMessageEntity): Observable<BaseResponse<SendMessageEntity>> {
        val params = makeBasicParams().apply {
            put("sender", dbUserChatContentEntity.ownerImId)
            put("receiver", dbUserChatContentEntity.remoteImId)
            // A missing type, content or content type falls back to "2", "{}" and "0"
            // respectively; sender and receiver are put as they are.
            put("messageType", dbUserChatContentEntity.messageType ?: "2")
            put("messageContent", dbUserChatContentEntity.messageContent ?: "{}")
            put("messageContentType", dbUserChatContentEntity.messageContentType ?: "0")
        }
        return mIMService.sendMessage(params)
    }

    @JvmStatic
    fun getUserChatHistoryList(): Observable<BaseResponse<ChatListEntity>> {
        val params = makeBasicParams()
        return mIMService.getUserChatHistoryList(params).doOnNext {
            if (it.isSuccess) {
                // Runs for each emitted response before the subscriber sees it, and only on
                // success. A successful response with null data still calls the save, passing null
                // messages.
                ChatRoomRepository.saveChatRoomListToDB(it.data?.messages)
            }
        }
    }

    @JvmStatic
    fun getHistoryMessage(imUserId: String, lastMessageId: String): Observable<BaseResponse<HistoryChatMessageListEntity>> {
        // The id is parsed as a number and truncated, so "123.0" is sent as "123".
        val msgId = StringUtils.formatToDouble(lastMessageId).toLong().toString()
        val params = makeBasicParams().apply {
            put("sender", imUserId)
            put("lastMessageId", msgId)
        }
        return mIMService.getHistoryMessage(params)
    }

    @JvmStatic
    fun deleteChatHistoryMessageByUser(imUserId: String): Observable<BaseResponse<Any>> {
        val params = makeBasicParams().apply {
            put("sender", imUserId)
        }
        return mIMService.deleteChatHistoryMessageByUser(params)
    }

    @JvmStatic
    fun markReadMessageByUser(imUserId: String, messageId: String): Observable<BaseResponse<Any>> {
        val params = makeBasicParams().apply {
            // This endpoint names the peer toImuser, not sender as the history calls do.
            put("toImuser", imUserId)
            put("toMessageId", messageId)
        }
        return mIMService.markReadMessageByUser(params)
    }

    @JvmStatic
    fun markReadAllMessageByUser(imUserId: String, lastMessageId: String): Observable<BaseResponse<Any>> {
        val params = makeBasicParams().apply {
            put("toImuser", imUserId)
            // Unlike getHistoryMessage, the last message id is passed through unconverted.
            put("lastMsgId", lastMessageId)
        }
        return mIMService.markReadAllMessageByUser(params)
    }

    @JvmStatic
    fun markReadAllMessage(lastMessageId: String): Observable<BaseResponse<Any>> {
        val params = makeBasicParams().apply {
            put("lastMsgId", lastMessageId)
        }
        return mIMService.markReadAllMessage(params)
    }

    @JvmStatic
    fun getNewMassageCount(): Observable<BaseResponse<NewMessageCountEntity>> {
        val params = makeBasicParams()
        return mIMService.getNewMassageCount(params)
    }

    @JvmStatic
    fun openRedPack(messageId: String): Observable<BaseResponse<Any>> {
        val params = makeBasicParams().apply {
            put("messageId", messageId)
        }
        return mIMService.openRedPack(params)
    }
}
