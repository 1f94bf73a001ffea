/*
 * Wraps the short-video list and detail calls. Each method starts from the map returned by
 * makeBasicParams, adds its own keys, and passes the map to ClipsService, which is built from the
 * gateway Retrofit client. The Observables come back with no schedulers set, so the caller decides
 * which threads run and observe them.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.ShortVideoDetails
import com.talteren.network.bean.ShortVideoListBean
import com.talteren.network.services.ClipsService
import io.reactivex.Observable

/**
 * 短视频相关
 */
object ClipsRepository : BaseRepository() {

    /**
     * 服务接口
     */
    private val mService
        get() =
            EVBaseNetworkClient.instance.getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.applicationContext))
                .create(
                    ClipsService::class.java
                )

    /**
     * 短视频列表
     */
    fun clipsList(type:Int, start:Int, count:Int) : Observable<PageBean<ShortVideoListBean>> {
        // type, start and count are stored as Int values. The return inside let exits clipsList
        // directly with the service Observable, which gives the same result as returning the let
        // value.
        return makeBasicParams().also {
            it["type"] = type
            it["start"] = start
            it["count"] = count
        }.let {
            return mService.clipsList(it)
        }
    }

    /**
     * 短视频详情
     */
    fun clipsDetail(clipsId: String): Observable<ShortVideoDetails> {
        return makeBasicParams().also {
            it.put("clipsId", clipsId)
        }.let {
            return mService.clipsDetail(it)
        }
    }
}
