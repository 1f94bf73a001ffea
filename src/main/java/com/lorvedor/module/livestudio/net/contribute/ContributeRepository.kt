/*
 * Sends contribution-ranking, seat and bench requests to a ContributeService proxy on the gw host.
 * contributorList builds a fixed query from the login session and the anchor name. Every other
 * method passes the caller's map through untouched, with no common parameters appended. So only
 * the keys the caller put in are sent. The service getter recomputes on every read.
 */
package com.lorvedor.module.livestudio.net.contribute

import androidx.collection.ArrayMap

import com.lorvedor.module.livestudio.bean.common.BenchBean
import com.lorvedor.module.livestudio.bean.common.BenchPermission
import com.lorvedor.module.livestudio.bean.common.WatcherGrabBench
import com.lorvedor.module.livestudio.bean.message.ContributorBean
import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity
import com.lorvedor.module.livestudio.bean.message.SurpassRankResultEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils

import io.reactivex.Observable

object ContributeRepository {

    /**
     * There is no backing field, so each read re-reads the gw host and calls create again instead
     * of reusing one proxy.
     */
    private val lotusService: ContributeService
        get() = EVBaseNetworkClient.instance.getGwRetrofit(
            HostUtils.getGwHost(
                EVBaseNetworkClient.applicationContext
            )
        ).create(ContributeService::class.java)

    /**
     * 贡献榜
     */
    fun contributorList(anchorName: String?): Observable<ContributorBean> {
        val map = ArrayMap<String, String>()
        // A null session ID or anchor name becomes an empty string, because Retrofit rejects null
        // field-map values.
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["name"] = anchorName ?: ""
        // These values are fixed: type DAY, start 0, count 3 and displaySurpass 0. Every call asks
        // for the first three DAY entries, and the caller cannot change the page or the period.
        map["type"] = "DAY"
        map["start"] = "0"
        map["count"] = "3"
        map["displaySurpass"] = "0"
        return lotusService.contributorList(map)
    }

    /**
     * 超越信息
     */
    fun getContributorSurpassInfo(map: MutableMap<String, String>): Observable<SurpassInfoEntity> {
        // The map is forwarded as given, so the caller must fill in every field the endpoint
        // reads.
        return lotusService.getContributionSurpassInfo(map)
    }

    /**
     * 换取铺位
     */
    fun grabSeat(map: MutableMap<String, String>): Observable<SurpassRankResultEntity> {
        // The doc says 换取 (exchange) but calls grabSeat, whose service doc reads 抢铺位 (grab). It
        // posts to app/rank/contributor/surpass/rank.
        return lotusService.grabSeat(map)
    }

    /**
     * 设置显示或隐藏铺位到排行榜
     */
    fun grabSeatToggle(map: MutableMap<String, String>): Observable<Any> {
        return lotusService.grabSeatToggle(map)
    }

    /**
     * 观众抢板凳前校验是否可以抢板凳
     */
    fun checkGrabBenchPermission(map: MutableMap<String, String>): Observable<BenchPermission> {
        // The repository name checkGrabBenchPermission maps to the service method
        // grabBenchPermission.
        return lotusService.grabBenchPermission(map)
    }

    /**
     * 启动抢板凳
     */
    fun grabBenchStart(map: MutableMap<String, String>): Observable<BenchBean> {
        return lotusService.grabBenchStart(map);
    }

    /**
     * 观众抢板凳
     */
    fun watcherGrabBench(map: MutableMap<String, String>): Observable<WatcherGrabBench> {
        // This endpoint is separate from the permission and start calls, and nothing here chains
        // the three together.
        return lotusService.watcherGrabBench(map)
    }
}
