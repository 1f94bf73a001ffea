/*
 * Implements IVideoListV2Service itself, so callers can use this repository wherever the service
 * interface is expected. Each method adds the session id and then delegates to a Retrofit proxy.
 * That proxy is built against the appgw host through getAppgwRetrofit, not the gateway host used
 * by the other repositories here.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.VideoListPageBean
import com.talteren.network.response.VideoInfo
import com.talteren.network.services.IVideoListV2Service

import io.reactivex.Observable

object VideoListV2Repository : IVideoListV2Service {

    /**
     * The proxy is recreated on each access. It must stay a separate proxy, because delegating to
     * this object would call these same overrides again without end.
     */
    private val mIVideoListService: IVideoListV2Service
        get() {
            return EVBaseNetworkClient.getInstance()
                    .getAppgwRetrofit(HostUtils.getAppgwHost(EVBaseNetworkClient.getApplicationContext()))
                    .create(IVideoListV2Service::class.java)
        }

    private fun appendCommonParams(params: MutableMap<String, String>) {
        params["sessionid"] = LoginCache.getSessionId() ?: ""
    }


    override fun getAndroidPackVideoList(map: MutableMap<String, String>): Observable<BaseResponse<VideoListPageBean<VideoInfo>>> {
        appendCommonParams(map)
        return mIVideoListService.getAndroidPackVideoList(map)
    }

    override fun getTopicVideoList(map: MutableMap<String, String>): Observable<BaseResponse<VideoListPageBean<VideoInfo>>> {
        appendCommonParams(map)
            return mIVideoListService.getTopicVideoList(map)
    }

    override fun getRecommendVideoList(map: MutableMap<String, String>): Observable<BaseResponse<VideoListPageBean<VideoInfo>>> {
        appendCommonParams(map)
        return mIVideoListService.getRecommendVideoList(map)
    }

}
