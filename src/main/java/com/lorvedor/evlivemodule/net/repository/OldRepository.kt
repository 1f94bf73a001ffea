/*
 * Sends live-room ticket purchase requests to the appgw host. The service property has only a
 * getter, so each access looks up the appgw host through HostUtils and creates a new IOldMethods
 * proxy. Unlike the message repository, these requests send the session id only under the
 * "sessionid" key. Both methods return the service's BaseResponse Observable unchanged.
 */
package com.lorvedor.evlivemodule.net.repository

import com.lorvedor.evlivemodule.net.service.IOldMethods
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils

import io.reactivex.Observable

object OldRepository : BaseRepository() {
    /**
     * 接口Service
     */
    private val mIUserService: IOldMethods
        get() = EVBaseNetworkClient.getInstance().getAppgwRetrofit(HostUtils.getAppgwHost(EVBaseNetworkClient.getApplicationContext())).
            create(IOldMethods::class.java)

    /**
     * 直播间购票
     * @param oldVid
     * @param newVid 新视频ID（这是点支付后刷新的新的vid）
     * @param switchType　 switch是从免费视频到付费视频（live),nonswitch点击没   发生切换
     * @param price 0free
     */
    @JvmStatic
    fun videoPaySwitch(oldVid: String?, newVid: String?, switchType: String?, price:String?): Observable<@JvmSuppressWildcards BaseResponse<Any?>> {
        val keyMap: MutableMap<String, Any> = HashMap()
        keyMap["sessionid"] = LoginCache.sessionId ?: ""
        keyMap["oldvid"] = oldVid ?: ""
        keyMap["newvid"] = newVid ?: ""
        keyMap["switchtype"] = switchType ?: ""
        // Null ids and switch type are sent as empty strings, while a null price is sent as "0",
        // which the KDoc above marks as free.
        keyMap["price"] = price ?: "0"
        return mIUserService.videoPaySwitch(keyMap)
    }

    /**
     * 直播间购票
     * @param vid
     */
    @JvmStatic
    fun livepay(vid: String?): Observable<@JvmSuppressWildcards BaseResponse<Any?>> {
        val keyMap: MutableMap<String, Any> = HashMap()
        keyMap["sessionid"] = LoginCache.sessionId ?: ""
        // A null vid is sent as an empty string.
        keyMap["vid"] = vid ?: ""
        return mIUserService.livepay(keyMap)
    }
}
