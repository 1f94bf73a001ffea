/*
 * Fetches recommended, hot and category video pages, the category list and the home-page banners
 * from IVideoListService on the gateway host. Every request goes through appendCommonParams, which
 * writes the current session id into the map before the service call. This object does not extend
 * BaseRepository and applies no schedulers, so callers choose the threads.
 */
package com.talteren.network.repository

import androidx.collection.ArrayMap

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.PageBean
import com.talteren.network.response.BannerInfoEntity
import com.talteren.network.response.TopicEntity
import com.talteren.network.response.VideoInfo
import com.talteren.network.services.IVideoListService

import io.reactivex.Observable

object VideoListRepository {

    private val mIVideoListService: IVideoListService
        get() {
            return EVBaseNetworkClient.getInstance()
                    .getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext()))
                    .create(IVideoListService::class.java)
        }

    /**
     * Writes into the given map and overwrites any sessionid the caller set. With no session, the
     * value is an empty string.
     */
    private fun appendCommonParams(params: MutableMap<String, String>) {
        params["sessionid"] = LoginCache.getSessionId() ?: ""
    }

    fun getRecommendVideoList(map: MutableMap<String, String>): Observable<PageBean<VideoInfo?>?> {
        // The caller's map is changed in place. If it is reused for a later page, it keeps the
        // sessionid entry, which the next call rewrites.
        appendCommonParams(map)
        return mIVideoListService.getRecommendVideoList(map)
    }

    fun getHotVideoList(map: MutableMap<String, String>): Observable<PageBean<VideoInfo?>?> {
        appendCommonParams(map)
        return mIVideoListService.getHotVideoList(map)
    }

    fun getVideoListByCategoryId(map: MutableMap<String, String>): Observable<PageBean<VideoInfo?>?> {
        appendCommonParams(map)
        return mIVideoListService.getVideoListByCategoryId(map)
    }

    /**
     * 视频分类表
     */
    fun getVideoCategoryList(): Observable<List<TopicEntity?>?> {
        val params = ArrayMap<String, String>()
        appendCommonParams(params)
        return mIVideoListService.getVideoCategoryList(params)
    }

    /**
     * 首页模块广告列表
     */
    fun getBannerList(): Observable<List<BannerInfoEntity?>?> {
        val params = ArrayMap<String, String>()
        appendCommonParams(params)
        return mIVideoListService.getBannerList(params)
    }

}
