/*
 * Builds request parameter maps for the live-room message endpoints and hands them to
 * LiveStudioMessageService, returning the service's Observable unchanged. Unlike the gateway
 * repositories, the server address is not fixed: each call builds the service from the ip and port
 * carried in the provider or sender info it is given. Every request carries the logged-in session
 * id from LoginCache, sent as an empty string when no session is cached. No method keeps state
 * between calls, so they can be called in any order.
 */
package com.lorvedor.evlivemodule.net.repository

import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageProviderInfo
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageSenderInfo
import com.lorvedor.evlivemodule.net.service.LiveStudioMessageService
import com.lorvedor.sdk.network.CustomRetrofitManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache

import io.reactivex.Observable

object LiveStudioMessageRepository : BaseRepository() {
    /**
     * 获取StudioService
     */
    private fun getLiveStudioService(ip: String, port: String): LiveStudioMessageService {
        // A new service proxy is created on every call from the Retrofit that
        // CustomRetrofitManager returns for this ip and port, so each request reaches the host
        // named in the info object passed in.
        return CustomRetrofitManager.getInstance(EVBaseNetworkClient.getApplicationContext()).getRetrofit(ip, port).create(LiveStudioMessageService::class.java)
    }

    /** 刷新直播间数据 */
    @JvmStatic
    fun getLiveStudioStatus(liveStudioMessageProviderInfo: LiveStudioMessageProviderInfo): Observable<LiveStudioMessageInfo> {
        val keyMap: MutableMap<String, Any> = HashMap()
        // The map holds non-null values, so a missing session id is sent as an empty string rather
        // than leaving the key out.
        keyMap["sid"] = LoginCache.sessionId ?: ""
        // These room fields are copied from the provider info unchanged; the provider info also
        // supplies the host for the request.
        keyMap["vid"] = liveStudioMessageProviderInfo.vid
        keyMap["cnt"] = liveStudioMessageProviderInfo.cnt
        keyMap["lt"] = liveStudioMessageProviderInfo.lt
        keyMap["aid"] = liveStudioMessageProviderInfo.aid
        keyMap["cid"] = liveStudioMessageProviderInfo.cid
        keyMap["gid"] = liveStudioMessageProviderInfo.gid
        keyMap["hid"] = liveStudioMessageProviderInfo.hid

        return getLiveStudioService(liveStudioMessageProviderInfo.ip, liveStudioMessageProviderInfo.port).getLiveStudioStatus(keyMap)
    }

    /** 发送消息 */
    @JvmStatic
    fun sendLiveStudioMessage(liveStudioMessageSenderInfo: LiveStudioMessageSenderInfo,
                              comment: String, replyName: String?, replyNickname: String?, replyCommentId: String?, commentType: Int): Observable<LiveStudioMessageInfo> {
        val keyMap: MutableMap<String, Any> = HashMap()
        keyMap["sid"] = LoginCache.sessionId ?: ""
        // The same session id is sent under both "sid" and "sessionid"; leave and shutUp do the
        // same.
        keyMap["sessionid"] = LoginCache.sessionId ?: ""
        keyMap["nm"] = LoginCache.name ?: ""
        keyMap["vid"] = liveStudioMessageSenderInfo.vid
        keyMap["ct"] = comment
        // For a plain comment that answers no one, the reply fields are still sent, as empty
        // strings.
        keyMap["rnm"] = replyName ?: ""
        keyMap["rid"] = replyCommentId
                ?: ""
        keyMap["rnk"] = replyNickname ?: ""
        // The comment type goes out as a decimal string, so 2 is sent as "2".
        keyMap["clt"] = commentType.toString()

        return getLiveStudioService(liveStudioMessageSenderInfo.ip, liveStudioMessageSenderInfo.port).sendLiveStudioMessage(keyMap)
    }

    // 离开直播间
    @JvmStatic
    fun leave(liveStudioMessageSenderInfo: LiveStudioMessageSenderInfo, vid: String): Observable<Any> {
        val keyMap: MutableMap<String, Any> = HashMap()
        keyMap["sid"] = LoginCache.sessionId ?: ""
        keyMap["sessionid"] = LoginCache.sessionId ?: ""
        // The room id comes from the vid argument, not from the sender info, which here only
        // supplies ip and port.
        keyMap["vid"] = vid

        return getLiveStudioService(liveStudioMessageSenderInfo.ip, liveStudioMessageSenderInfo.port).leave(keyMap)
    }

    /** 获取评论 */
    @JvmStatic
    fun getComments(liveStudioMessageProviderInfo: LiveStudioMessageProviderInfo, vid: String?, commentId: String?): Observable<LiveStudioMessageInfo> {
        val keyMap: MutableMap<String, Any> = HashMap()
        keyMap["sid"] = LoginCache.sessionId ?: ""
        // A null vid is sent as an empty string, while a null comment id is sent as "0".
        keyMap["vid"] = vid ?: ""
        keyMap["cid"] = commentId ?: "0"

        return getLiveStudioService(liveStudioMessageProviderInfo.ip, liveStudioMessageProviderInfo.port).getComments(keyMap)
    }

    /**
     * Sets or clears the mute on the named user in room vid: isShutUp true sends shutup "1", false
     * sends "0".
     */
    @JvmStatic
    fun shutUp(liveStudioMessageSenderInfo: LiveStudioMessageSenderInfo, vid: String, name: String, isShutUp: Boolean): Observable<LiveStudioMessageInfo> {
        val keyMap: MutableMap<String, Any> = HashMap()
        keyMap["sid"] = LoginCache.sessionId ?: ""
        keyMap["sessionid"] = LoginCache.sessionId ?: ""
        keyMap["vid"] = vid
        keyMap["name"] = name
        keyMap["shutup"] = if (isShutUp) "1" else "0"

        return getLiveStudioService(liveStudioMessageSenderInfo.ip, liveStudioMessageSenderInfo.port).shutUp(keyMap)

    }
}
