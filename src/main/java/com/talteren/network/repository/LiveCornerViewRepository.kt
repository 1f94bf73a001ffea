/*
 * Fetches an anchor's weekly gift list and starts a fans task through ILiveCornerViewService on
 * the gateway host. getGiftWeekly builds on makeBasicParams and is already switched to IO and the
 * main thread. startFansTask builds a bare map and leaves scheduling to the caller.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.GiftWeeklyEntity
import com.talteren.network.bean.StartFansTaskEntity
import com.talteren.network.services.ILiveCornerViewService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object LiveCornerViewRepository : BaseRepository() {

    private val mService:ILiveCornerViewService
        get() = EVBaseNetworkClient.instance.getGwRetrofit(
            HostUtils.getGwHost(
                EVBaseNetworkClient.applicationContext
            ))
            .create(ILiveCornerViewService::class.java)

    /**
     * 查询主播周礼物榜单
     * [name] 主播user_name
     */
    fun getGiftWeekly(name:String) : Observable<GiftWeeklyEntity> {
        return makeBasicParams().also {
            it["name"] = name
        }.let {
            mService.getGiftWeekly(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * 开始粉丝灯牌任务
     */
    fun startFansTask(vid: String): Observable<StartFansTaskEntity> = HashMap<String, Any>().also {
        // This map holds only sessionid, empty when LoginCache has none, and vid; no basic
        // parameters are added.
        it["sessionid"] = LoginCache.sessionId ?: ""
        it["vid"] = vid
    }.let {
        mService.startFansTask(it)
    }
}
