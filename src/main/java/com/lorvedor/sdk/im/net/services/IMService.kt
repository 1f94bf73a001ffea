/*
 * Declares the Retrofit endpoints for the chat backend. Each call returns an RxJava Observable
 * that emits a BaseResponse wrapping the typed payload. Queries put their parameters in the URL
 * through QueryMap: the chat list, the new-message count, the history, and deleting one user's
 * history. Writes are form-encoded POSTs through FieldMap: sending, marking as read, opening a red
 * pack, and cleaning all chats. Paths are relative, so they resolve against the base URL of the
 * Retrofit instance that creates this interface.
 */
package com.lorvedor.sdk.im.net.services

import com.lorvedor.sdk.im.bean.HistoryChatMessageListEntity
import com.lorvedor.sdk.im.net.response.BaseResponse
import com.lorvedor.sdk.im.net.response.ChatListEntity
import com.lorvedor.sdk.im.net.response.NewMessageCountEntity
import com.lorvedor.sdk.im.net.response.SendMessageEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Parameter names are not fixed here. Callers must fill each HashMap with the keys the server
 * expects, and an empty map sends the request with no parameters.
 */
interface IMService {

    /**
     * 获取用户之间的私聊消息列表
     */
    @GET("userchathistorylist")
    fun getUserChatHistoryList(@QueryMap param: HashMap<String, String>): Observable<BaseResponse<ChatListEntity>>

    /**
     * 发送消息
     */
    @FormUrlEncoded
    @POST("sendmessage")
    fun sendMessage(@FieldMap param: HashMap<String, String>): Observable<BaseResponse<SendMessageEntity>>

    /**
     * 设置某个用户的消息标记为已读
     */
    @FormUrlEncoded
    @POST("readmessage")
    fun markReadMessageByUser(@FieldMap param: HashMap<String, String>): Observable<BaseResponse<Any>>

    /**
     * 标记全部的消息为已读
     */
    @FormUrlEncoded
    @POST("markallread")
    fun markReadAllMessageByUser(@FieldMap param: HashMap<String, String>): Observable<BaseResponse<Any>>

    /**
     * 获取新消息数量
     */
    @GET("messagenotify")
    fun getNewMassageCount(@QueryMap param: HashMap<String, String>): Observable<BaseResponse<NewMessageCountEntity>>


    /**
     * 打开红包
     */
    @FormUrlEncoded
    @POST("readpack/obtain")
    fun openRedPack(@FieldMap param: HashMap<String, String>): Observable<BaseResponse<Any>>

    /**
     * 标记所有用户的消息已读
     */
    @FormUrlEncoded
    @POST("cleanallchat")
    fun markReadAllMessage(@FieldMap param: HashMap<String, String>): Observable<BaseResponse<Any>>

    /**
     * 删除与某个用户的聊天记录
     */
    @GET("userdeletehistorymessage")
    fun deleteChatHistoryMessageByUser(@QueryMap param: HashMap<String, String>): Observable<BaseResponse<Any>>

    /**
     * 获取历史聊天记录
     */
    @GET("gethistorymessage")
    fun getHistoryMessage(@QueryMap param: HashMap<String, String>): Observable<BaseResponse<HistoryChatMessageListEntity>>

}
