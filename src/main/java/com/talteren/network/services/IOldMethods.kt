/*
 * Older GET endpoints for IM token refresh, hot live lists, watching by ticket, likes and paid
 * video settings. Most replies are wrapped in BaseResponse. The exception is the like call, whose
 * body stays untyped.
 */
package com.talteren.network.services

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.response.ImTokenEntity
import com.talteren.network.response.UserTickResultEntity
import com.talteren.network.response.VideoListInfo

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface IOldMethods {
    /**
     * 刷新IM token
     */
    @GET("refreshimtoken")
    fun refreshImToken(@QueryMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<ImTokenEntity>>

    /**
     * 精彩直播
     */
    @GET("hotlivelist")
    fun getHotLiveList(@QueryMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<VideoListInfo>>

    /**
     * 看点券/流量券播放视频 type 1 看点券，2 流量券
     */
    @GET("watchbyticket")
    fun WatchByTicket(@QueryMap map: Map<String, String>): Observable<BaseResponse<UserTickResultEntity>>

    //我的付费直播
    @Deprecated(message = "")
    @GET("livepay")
    fun livepay(@QueryMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

    /**
     * 点赞
     * @param thumbType 点赞内容类型 1  视频点赞
     * @param operType 0 点赞 1 取消点赞
     */
    @GET("interaction")
    fun videoSupportOrTread(@QueryMap map: Map<String, String>): Observable<Any>

    @Deprecated(message = "")
    @GET("videopayswitch")
    fun videoPaySwitch(@QueryMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>

}
