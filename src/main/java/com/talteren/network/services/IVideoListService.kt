/*
 * Declares the Retrofit home-page video feeds: the recommended, hot and per-category live room
 * lists, plus the banner list and the category list. Each call posts the string map as form fields
 * and returns an Observable; the paged feeds arrive as a PageBean of VideoInfo, and banners and
 * categories arrive as plain lists.
 */
package com.talteren.network.services

import com.talteren.network.bean.PageBean
import com.talteren.network.response.BannerInfoEntity
import com.talteren.network.response.TopicEntity
import com.talteren.network.response.VideoInfo

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Element types are declared nullable, so subscribers must handle null entries inside pages and
 * lists.
 */
interface IVideoListService {
    /**
     * 获取直播间推荐列表
     */
    @FormUrlEncoded
    @POST(NetUrl.LOTUS_VIDEO_RECOMMEND_LIST)
    fun getRecommendVideoList(@FieldMap map: Map<String, String>):
            Observable<PageBean<VideoInfo?>?>

    /**
     * 获取首页广告位
     */
    @FormUrlEncoded
    @POST(NetUrl.LOTUS_BANNER_LIST)
    fun getBannerList(@FieldMap map: Map<String, String>): Observable<List<BannerInfoEntity?>?>

    /**
     * 获取直播间分类列表
     */
    @FormUrlEncoded
    @POST(NetUrl.LOTUS_VIDEO_CATEGORY_LIST)
    fun getVideoCategoryList(@FieldMap map: Map<String, String>):
            Observable<List<TopicEntity?>?>

    /**
     * 获取直播间热门列表
     */
    @FormUrlEncoded
    @POST(NetUrl.LOTUS_VIDEO_HOT_LIST)
    fun getHotVideoList(@FieldMap map: Map<String, String>):
            Observable<PageBean<VideoInfo?>?>

    /**
     * 根据直播间分类id获取直播间列表
     */
    @FormUrlEncoded
    @POST(NetUrl.LOTUS_VIDEO_LIST_BY_CATEGORY_ID)
    fun getVideoListByCategoryId(@FieldMap map: Map<String, String>): Observable<PageBean<VideoInfo?>?>

}
