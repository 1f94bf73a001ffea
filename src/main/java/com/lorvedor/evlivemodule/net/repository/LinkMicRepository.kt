/*
 * Builds parameter maps for the 连麦 queue, choose, confirm, stop and heartbeat calls, and passes
 * them to a LinkMicService on the Ieasy host, returning that service's Observable. Every method
 * puts the cached session id under "sessionid", using an empty string when none is cached. None of
 * them call the inherited makeBasicParams, which uses the key "sid" instead. Null vid and name
 * arguments are likewise sent as empty strings. The three methods that take mid all convert it
 * through formatMid.
 */
package com.lorvedor.evlivemodule.net.repository

import com.lorvedor.evlivemodule.net.service.LinkMicService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.commen.util.StringUtils
import com.brivatix.common.HostUtils

import io.reactivex.Observable

/**
 * 连麦 Repository
 */
object LinkMicRepository : BaseRepository() {

    /**
     * This getter runs on every access, so the host is looked up and create is called again for
     * each request rather than cached.
     */
    private val mLinkMicService: LinkMicService
        get() = EVBaseNetworkClient.instance.getIeasyRetrofit(HostUtils.getIeasyHost(EVBaseNetworkClient.applicationContext))
            .create(LinkMicService::class.java)

    /**
     * Trims mid, parses it as a Double and narrows it to Long, so " 7.9 " becomes "7". If mid is
     * null or not numeric, the first chain yields null, and the result falls back to
     * StringUtils.formatToFloat(mid) narrowed to Int.
     */
    private fun formatMid(mid: String?): String =
        mid?.trim()?.toDoubleOrNull()?.toLong()?.toString()
            ?: StringUtils.formatToFloat(mid).toInt().toString()

    /**
     * 连麦排队-申请
     */
    @JvmStatic
    fun micApply(vid: String?): Observable<BaseResponse<Any>> {
        // Queue application. Only the session id and vid are sent, with a null vid becoming an
        // empty string.
        val params = HashMap<String, Any>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        params["vid"] = vid ?: ""
        return mLinkMicService.micApply(params)
    }

    /**
     * 连麦排队-取消
     */
    @JvmStatic
    fun micCancel(vid: String?): Observable<BaseResponse<Any>> {
        // Cancelling the queue sends the same two parameters as micApply.
        val params = HashMap<String, Any>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        params["vid"] = vid ?: ""
        return mLinkMicService.micCancel(params)
    }

    /**
     * 连麦列表-选择
     */
    @JvmStatic
    fun micChoose(vid: String?, name: String?): Observable<BaseResponse<Any>> {
        val params = HashMap<String, Any>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        params["vid"] = vid ?: ""
        // A null name is sent as an empty string, like vid.
        params["name"] = name ?: ""
        return mLinkMicService.micChoose(params)
    }

    /**
     * 连麦-用户确认
     */
    @JvmStatic
    fun micUserConfirm(vid: String?, mid: String?): Observable<BaseResponse<Any>> {
        val params = HashMap<String, Any>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        params["vid"] = vid ?: ""
        // mid is parsed as a number and truncated toward zero, so "12.0" is sent as "12" and 12.7
        // as 12.
        params["mid"] = formatMid(mid)
        return mLinkMicService.micUserConfirm(params)
    }

    /**
     * 连麦-确认
     */
    @JvmStatic
    fun micStartConfirm(vid: String?, mid: String?, type: String): Observable<BaseResponse<Any>> {
        val params = HashMap<String, Any>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        params["vid"] = vid ?: ""
        // Same integer conversion of mid as in micUserConfirm.
        params["mid"] = formatMid(mid)
        // type is non-null and is passed through unchanged.
        params["type"] = type
        return mLinkMicService.micStartConfirm(params)
    }

    /**
     * 停止连麦
     */
    @JvmStatic
    fun micStop(vid: String?, mid: String?): Observable<BaseResponse<Any>> {
        val params = HashMap<String, Any>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        params["vid"] = vid ?: ""
        // Same integer conversion of mid as in micUserConfirm.
        params["mid"] = formatMid(mid)
        return mLinkMicService.micStop(params)
    }

    /**
     * 连麦心跳
     */
    @JvmStatic
    fun heartBeat(isMicChat: Boolean, isMicWait: Boolean): Observable<BaseResponse<Any>> {
        val params = HashMap<String, Any>()
        params["sessionid"] = LoginCache.sessionId ?: ""
        // Both flags are stored as Boolean values, not converted to strings.
        params["isMicChat"] = isMicChat
        params["isMicWait"] = isMicWait
        return mLinkMicService.heartBeat(params)
    }


}
