package com.talteren.network.services

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.MessageItemEntityArray
import com.talteren.network.bean.message.ChatListEntity
import com.talteren.network.bean.message.MessageCenterGroupEntity
import com.talteren.network.bean.message.MessageCenterUnreadEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 消息中心新版 相关的接口
 */
interface IMessageCenterService {

    /**
     * 通知列表 （互动通知，直播间通知）
     */
    @FormUrlEncoded
    @POST("app/message/group/list")
    fun getMessageList(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<MessageCenterGroupEntity>

    /**
     * 删除动态消息
     */
    @FormUrlEncoded
    @POST("app/message/delete/trends/msg")
    fun deleteTrendsMessage(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<Any?>

    /**
     * 系统通知列表
     */
    @FormUrlEncoded
    @POST("app/message/item/list")
    fun getMessageContentList(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<MessageItemEntityArray>

    /**
     * 未读消息
     */
    @FormUrlEncoded
    @POST("app/message/unread/count")
    fun getUnreadMessageCount(@FieldMap param: HashMap<String, String>): Observable<MessageCenterUnreadEntity>

    /**
     * 私信历史列表
     */
    @GET("userchathistorylist")
    fun getUserChatHistoryList(@QueryMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<ChatListEntity>>
}
