/*
 * Declares the Retrofit endpoints used for chat features: red envelopes, message groups and lists,
 * deleting interactive messages, the friend list, follow state and IM availability. Each method
 * takes a parameter map built by ChatSurroundingRepository and returns an RxJava Observable.
 * Methods using @QueryMap send the map as URL query parameters even on POST. Methods marked
 * @FormUrlEncoded with @FieldMap send it as a form body, and Retrofit requires that pairing. Some
 * responses come wrapped in BaseResponse, while others are parsed directly into the bean.
 */
package com.lorvedor.module.immodule.net

import com.lorvedor.module.immodule.bean.FollowFriendResponse
import com.lorvedor.module.immodule.bean.GoodFriend
import com.lorvedor.module.immodule.bean.ImPermissionResponse
import com.lorvedor.module.immodule.bean.InteractiveNotificationItemResponse
import com.lorvedor.module.immodule.bean.MessageGroupListResponse
import com.lorvedor.module.immodule.bean.OpenRedEnvelopeInfo
import com.lorvedor.module.immodule.bean.Page
import com.lorvedor.module.immodule.bean.PageBean
import com.lorvedor.module.immodule.bean.SendEnvelopeResponse
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.NewMessageItemEntityArray

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * interactiveNotificationList and secretaryMessageList post to the same messageitemlist path with
 * the same query map. The only difference is the declared type the JSON is parsed into: a PageBean
 * of interactive items or a NewMessageItemEntityArray.
 */
interface ChatSurroundingService {


    /**
     * 发送红包
     */
    @POST("pay/redpack/group/create")
    fun sendRedEnvelope(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<SendEnvelopeResponse>>

    /**
     * 拆红包
     */
    @POST("pay/openredpack")
    fun openRedEnvelope(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<OpenRedEnvelopeInfo>>

    /**
     * 消息头部数据
     */
    @Deprecated("")
    @POST("messagegrouplist")
    fun messageGroupList(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<MessageGroupListResponse>>


    /**
     * Replaces messageGroupList: the same session map goes as a form body instead of query
     * parameters, and the result is parsed straight into MessageGroupListResponse without a
     * BaseResponse wrapper.
     */
    @FormUrlEncoded
    @POST("app/message/group/list")
    fun messageGroupListNew(@FieldMap params: HashMap<String, String>): Observable<MessageGroupListResponse>

    /**
     * 互动消息
     */
    @POST("messageitemlist")
    fun interactiveNotificationList(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<PageBean<InteractiveNotificationItemResponse>>>

    /**
     * 小秘书消息
     */
    @POST("messageitemlist")
    fun secretaryMessageList(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<NewMessageItemEntityArray>>

    /**
     * 删除互动消息
     */
    @FormUrlEncoded
    @POST("app/message/delete/trends/msg")
    fun deleteInteractiveMessage(@FieldMap params: HashMap<String, Any>): Observable<Any>


    /**
     * 查询关注好友
     */
    @FormUrlEncoded
    @POST("social/list/friends")
    fun friendsList(@FieldMap params: HashMap<String, Any>): Observable<Page<GoodFriend>>


    /**
     * Takes a form body holding the session id and the target name, and returns the bean
     * unwrapped.
     */
    @FormUrlEncoded
    @POST("social/follow")
    fun followFriend(@FieldMap params: HashMap<String, Any>): Observable<FollowFriendResponse>

    /**
     * Has the same parameters and response type as followFriend, differing only in the path.
     */
    @FormUrlEncoded
    @POST("social/unfollow")
    fun unFollowFriend(@FieldMap params: HashMap<String, Any>): Observable<FollowFriendResponse>

    /**
     * im是否可用
     * imavailable
     */
    @POST("imavailable")
    fun checkImPermission(@QueryMap params: HashMap<String, String>): Observable<BaseResponse<ImPermissionResponse>>
}
