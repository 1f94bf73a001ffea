/*
 * Builds the form fields for the pre-live calls and passes them to a PrepareService proxy. The
 * Observable comes back unchanged for the caller to subscribe to. Every call puts the cached
 * session id under "sessionid", or an empty string when none is cached. Each getter builds a fresh
 * Retrofit proxy on every read: gwService against the gateway host, and appgwService against the
 * app gateway host.
 */
package com.lorvedor.module.livestudio.net.prepare

import android.text.TextUtils
import com.lorvedor.module.livestudio.bean.message.MlStartResponse
import com.lorvedor.module.livestudio.bean.message.TopicTitle
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import io.reactivex.Observable

object PrepareRepository {

    /**
     * A getter with no backing field, so the gateway host is looked up again on every read.
     */
    private val gwService: PrepareService
        get() {
            return EVBaseNetworkClient.getInstance().getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext()))
                    .create(PrepareService::class.java)
        }

    private val appgwService: PrepareService
        get() {
            return EVBaseNetworkClient.getInstance().getAppgwRetrofit(HostUtils.getAppgwHost(EVBaseNetworkClient.getApplicationContext()))
                    .create(PrepareService::class.java)
        }

    /**
     * 获取话题列表
     */
    fun topicList(): Observable<ArrayList<TopicTitle>> {
        // Holds only the session id; the endpoint takes no other fields.
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        return gwService.topicList(map)
    }

    /**
     * 绑定封面
     */
    fun bindThumb(vid: String, thumb: String): Observable<Any> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["vid"] = vid
        map["thumb"] = thumb
        return gwService.bindThumb(map)
    }

    fun mlStart(vid: String, price: String): Observable<MlStartResponse> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["vid"] = vid
        map["price"] = price

        return gwService.mlStart(map)
    }

    /**
     * vid is optional here, unlike in mlStart.
     */
    fun mlCancel(vid: String?): Observable<Any> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        // TextUtils.isEmpty is true for both null and "", so in either case the request carries
        // only sessionid.
        if (!TextUtils.isEmpty(vid)) {
            map["vid"] = vid ?: ""
        }

        return gwService.mlCancel(map)
    }
}
