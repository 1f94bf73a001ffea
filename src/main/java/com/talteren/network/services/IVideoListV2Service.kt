/*
 * Declares GET versions of the hot, topic and Android-pack video lists. Each sends its map as URL
 * query parameters and returns the whole BaseResponse envelope around a VideoListPageBean.
 */
package com.talteren.network.services

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.VideoListPageBean
import com.talteren.network.response.VideoInfo

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface IVideoListV2Service {
    /**
     * 获取直播间热门列表
     */
    @GET("hotlivelist")
    fun getRecommendVideoList(@QueryMap map: MutableMap<String, String>): Observable<BaseResponse<VideoListPageBean<VideoInfo>>>

    /**
     * 根据直播间分类id获取直播间列表
     */
    @GET("topiclivelist")
    fun getTopicVideoList(@QueryMap map: MutableMap<String, String>): Observable<BaseResponse<VideoListPageBean<VideoInfo>>>

    /**
     * The relative path has no folder prefix, so it resolves directly under the Retrofit base URL.
     */
    @GET("androidpackvideolist")
    fun getAndroidPackVideoList(@QueryMap map: MutableMap<String, String>): Observable<BaseResponse<VideoListPageBean<VideoInfo>>>
}
