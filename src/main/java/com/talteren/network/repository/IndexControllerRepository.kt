/*
 * Loads the sign-in options and submits a sign-in for a given day through IndexControllerService
 * on the gateway host. Both calls start from makeBasicParams and return unscheduled Observables,
 * so the caller picks the threads.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.HostUtils
import com.talteren.network.bean.SignEntity
import com.talteren.network.services.IndexControllerService
import io.reactivex.Observable

/**
 * 签到相关
 */
object IndexControllerRepository : BaseRepository() {
    /**
     * 服务接口
     */
    private val mService
        get() = EVBaseNetworkClient.instance.getGwRetrofit(
            HostUtils.getGwHost(
                EVBaseNetworkClient.applicationContext
            )
        ).create(IndexControllerService::class.java)

    /**
     * 签到日期数据
     */
    fun indexSignOptions() : Observable<SignEntity> {
        return makeBasicParams().let {
            mService.indexSignOptions(it)
        }
    }
    /**
     * 签到请求
     * @param day : 日期
     */
    fun indexSign(day:Int): Observable<Any> {
        // day is the only extra key, sent as the caller's Int with no range check here.
        return makeBasicParams().also {
            it["day"] = day
        }.let {
            mService.indexSign(it)
        }
    }
}
