/*
 * Each public method writes the shared common parameters into the caller's map and then forwards
 * that same map to an ActivityService proxy. The anniversary call goes through the appgw host. The
 * weekly gift ranking and hourly hot ranking calls go through the gw host. Neither host is cached
 * here, so each call builds its service from the host values current at that moment.
 */
package com.lorvedor.module.livestudio.net.activity

import com.lorvedor.module.livestudio.bean.activity.AnniversaryEntity
import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.module.livestudio.net.CommonParamsUtils
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.common.HostUtils
import com.talteren.network.bean.GiftWeeklyEntity

import io.reactivex.Observable

/**
 * 活动相关
 *
 */
object ActivityRepository {


    /**
     * The getter has no backing field, so every read fetches the appgw Retrofit and calls create
     * again. It also re-reads HostUtils.getAppgwHost each time.
     */
    private val appgwService: ActivityService
        get() = EVBaseNetworkClient.instance.getAppgwRetrofit(
            HostUtils.getAppgwHost(
                EVBaseNetworkClient.applicationContext
            )
        ).create(ActivityService::class.java)

    /**
     * This also recomputes on every read, but uses the gw host rather than appgw.
     */
    private val lotusService: ActivityService
        get() = EVBaseNetworkClient.instance.getGwRetrofit(
            HostUtils.getGwHost(EVBaseNetworkClient.applicationContext),
        ).create(ActivityService::class.java)


    /**
     * 周年庆活动接口
     */
    fun getLiveActivity(params: MutableMap<String, String>): Observable<BaseResponse<AnniversaryEntity>> {
        // The caller's map is changed in place, so it must be mutable and will still hold the
        // common parameters after this returns.
        CommonParamsUtils.appendCommonParams(params)
        return appgwService.getLiveActivity(params)
    }

    /**
     * 周礼物排行
     */
    fun getGiftWeekly(params: MutableMap<String, String>): Observable<GiftWeeklyEntity> {
        // Unlike getLiveActivity, this result is not wrapped in BaseResponse.
        CommonParamsUtils.appendCommonParams(params)
        return lotusService.getGiftWeekly(params)
    }

    /**
     * 小时榜-热榜入口
     */
    fun getHotHourRank(params: MutableMap<String, String>): Observable<HourHotEntity> {
        // This also uses the gw host and returns the entity unwrapped.
        CommonParamsUtils.appendCommonParams(params)
        return lotusService.getHotHourRank(params)
    }


}
