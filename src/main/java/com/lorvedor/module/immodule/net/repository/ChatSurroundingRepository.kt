/*
 * Builds the parameter map for each ChatSurroundingService call and returns the resulting
 * Observable without subscribing to it, leaving threading and subscription to callers. Every
 * request puts the cached session id under "sessionid" and substitutes an empty string when none
 * is cached. The two service properties are computed getters, so every call fetches a Retrofit
 * instance for the current host and creates a new service proxy. Red envelopes, the old group
 * list, message pages and the IM permission check use the appgw host. The new group list, message
 * deletion and the friend calls use the gw host.
 */
package com.lorvedor.module.immodule.net.repository

import com.lorvedor.module.immodule.bean.FollowFriendResponse
import com.lorvedor.module.immodule.bean.GoodFriend
import com.lorvedor.module.immodule.bean.ImPermissionResponse
import com.lorvedor.module.immodule.bean.InteractiveNotificationItemResponse
import com.lorvedor.module.immodule.bean.MessageGroupListResponse
import com.lorvedor.module.immodule.bean.OpenRedEnvelopeInfo
import com.lorvedor.module.immodule.bean.Page
import com.lorvedor.module.immodule.bean.PageBean
import com.lorvedor.module.immodule.bean.SendEnvelopeResponse
import com.lorvedor.module.immodule.net.ChatSurroundingService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.NewMessageItemEntityArray

import io.reactivex.Observable

import java.util.HashMap

/**
 * 红包、消息、好友等
 */
@Deprecated("迁移到 network")
object ChatSurroundingRepository {
    /**
     * The getter is re-run on each access, so HostUtils.getGwHost and create() are called for
     * every request rather than once.
     */
    private val gwService: ChatSurroundingService
        get() = EVBaseNetworkClient.getInstance().getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.applicationContext))
            .create(ChatSurroundingService::class.java)
    /**
     * Re-evaluated on each access like gwService, but resolves the appgw host and Retrofit
     * instead.
     */
    private val appgwService: ChatSurroundingService
        get() = EVBaseNetworkClient.getInstance().getAppgwRetrofit(HostUtils.getAppgwHost(EVBaseNetworkClient.applicationContext))
            .create(ChatSurroundingService::class.java)

    /**
     * 拆红包
     */
    fun openRedEnvelope(code: String, open: String): Observable<BaseResponse<OpenRedEnvelopeInfo>> {
        // String-valued map, because the service sends it through @QueryMap; code and open go
        // through unchanged.
        val params = HashMap<String, String>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        params["code"] = code
        params["open"] = open
        return appgwService.openRedEnvelope(params)
    }

    /**
     *   发送红包
     */
    fun sendRedEnvelope(ecoin: String, count: String, title: String): Observable<BaseResponse<SendEnvelopeResponse>> {
        // ecoin, count and title are sent exactly as passed, so parsing or validating them is up
        // to the caller.
        val params = HashMap<String, String>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        params["ecoin"] = ecoin
        params["count"] = count
        params["title"] = title
        return appgwService.sendRedEnvelope(params)
    }

    /**
     * Sends the session-only map as query parameters to appgw; messageGroupListNew sends the same
     * map as a form body to gw.
     */
    @Deprecated("")
    fun messageGroupList(): Observable<BaseResponse<MessageGroupListResponse>> {
        val params = HashMap<String, String>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        return appgwService.messageGroupList(params)
    }

    fun messageGroupListNew(): Observable<MessageGroupListResponse> {
        val params = HashMap<String, String>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        return gwService.messageGroupListNew(params)
    }

    /**
     * A null groupId is sent as "", and the numbers become strings for the String map, so start 20
     * and count 10 go out as "20" and "10".
     */
    fun interactiveNotificationList(groupId: String?, start: Int, count: Int): Observable<BaseResponse<PageBean<InteractiveNotificationItemResponse>>> {
        val params = HashMap<String, String>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        params["groupid"] = groupId ?: ""
        params["start"] = start.toString()
        params["count"] = count.toString()
        return appgwService.interactiveNotificationList(params)
    }

    /**
     * Builds the same parameters as interactiveNotificationList; only the service method, and so
     * the parsed type, differs.
     */
    fun secretaryMessageList(groupId: String?, start: Int, count: Int): Observable<BaseResponse<NewMessageItemEntityArray>> {
        val params = HashMap<String, String>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        params["groupid"] = groupId ?: ""
        params["start"] = start.toString()
        params["count"] = count.toString()
        return appgwService.secretaryMessageList(params)
    }

    fun deleteInteractiveMessage(isAll: Boolean, msgId: String): Observable<Any> {
        val params = HashMap<String, Any>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        params["isAll"] = isAll
        params["msgId"] = msgId
        return gwService.deleteInteractiveMessage(params)
    }

    /**
     * start and count stay Ints in this map and are turned into strings by Retrofit when the form
     * body is encoded.
     */
    fun friendsList(start: Int, count: Int): Observable<Page<GoodFriend>> {
        val params = HashMap<String, Any>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        params["start"] = start
        params["count"] = count
        return gwService.friendsList(params)
    }

    /**
     * Sends the target name with the session id as a form body to the gw host.
     */
    fun followFriend(name: String): Observable<FollowFriendResponse> {
        val params = HashMap<String, Any>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        params["name"] = name
        return gwService.followFriend(params)
    }

    /**
     * Builds the same map as followFriend but calls the unfollow endpoint.
     */
    fun unFollowFriend(name: String): Observable<FollowFriendResponse> {
        val params = HashMap<String, Any>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        params["name"] = name
        return gwService.unFollowFriend(params)
    }

    /**
     * 检查im是权限
     */
    fun checkImPermission(toName: String, type: String): Observable<BaseResponse<ImPermissionResponse>> {
        // The recipient goes under the key "to", and type is passed through unchanged.
        val params = HashMap<String, String>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        params["to"] = toName
        params["type"] = type
        return appgwService.checkImPermission(params)
    }
}
