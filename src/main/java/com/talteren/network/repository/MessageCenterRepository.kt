/*
 * Sends message-center requests to two hosts. The gw host serves the message groups, the paged
 * message contents and trend-message deletion, while the msg host serves the chat list used for
 * the unread count. Unlike the other repositories, these start from an empty HashMap instead of
 * makeBasicParams. The gw calls send the session as "sid", while the msg call sends it as
 * "sessionid". No schedulers are set.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.MessageItemEntityArray
import com.talteren.network.bean.message.ChatListEntity
import com.talteren.network.bean.message.MessageCenterGroupEntity
import com.talteren.network.services.IMessageCenterService

import io.reactivex.Observable

object MessageCenterRepository : BaseRepository() {
    private val mIMessageCenterService: IMessageCenterService
        get() {
            val client = EVBaseNetworkClient.getInstance()
            val context = EVBaseNetworkClient.getApplicationContext()
            return client.getGwRetrofit(HostUtils.getGwHost(context)).create(
                    IMessageCenterService::class.java)
        }

    /**
     * Uses the same service interface as above but is bound to the msg host's Retrofit, and it is
     * rebuilt on each read.
     */
    private val mIMGWService: IMessageCenterService
        get() {
            val client = EVBaseNetworkClient.getInstance()
            val context = EVBaseNetworkClient.getApplicationContext()
            return client.getMsgRetrofit(HostUtils.getMsgHost(context))
                    .create(IMessageCenterService::class.java)
        }

    @JvmStatic
    fun getMessageList(): Observable<MessageCenterGroupEntity> {
        val formValue = HashMap<String, Any?>()
        formValue["sid"] = LoginCache.getSessionId() ?: ""
        return mIMessageCenterService.getMessageList(formValue)
    }


    @JvmStatic
    fun getMessageContentList(id: String?, start: Int): Observable<MessageItemEntityArray> {
        val formValue = HashMap<String, Any?>()
        formValue["sid"] = LoginCache.getSessionId() ?: ""
        formValue["id"] = id ?: ""
        formValue["start"] = start.toString()
        formValue["count"] = 20.toString()
        return mIMessageCenterService.getMessageContentList(formValue)
    }

    @JvmStatic
    fun deleteTrendsMessage(): Observable<Any?> {
        val formValue = HashMap<String, Any?>()
        formValue["sid"] = LoginCache.getSessionId() ?: ""
        return mIMessageCenterService.deleteTrendsMessage(formValue)
    }

    
    @JvmStatic
    fun getUnreadMessageCount(): Observable<BaseResponse<ChatListEntity>> {
        val formValue = HashMap<String, Any?>()
        formValue["sessionid"] = LoginCache.getSessionId() ?: ""
        return   mIMGWService.getUserChatHistoryList(formValue)
    }
     
}
