/*
 * Declares seven form-encoded POST endpoints. Three are under app/rank/contributor, covering the
 * list, surpass info and surpass rank. One sets seat display under app/user. Three are under
 * app/room/benchGame, covering permission, start and grab. Each relative path resolves against the
 * gw-host Retrofit that ContributeRepository uses to create the proxy, and each method takes one
 * field map sent as-is.
 */
package com.lorvedor.module.livestudio.net.contribute

import com.lorvedor.module.livestudio.bean.common.BenchBean
import com.lorvedor.module.livestudio.bean.common.BenchPermission
import com.lorvedor.module.livestudio.bean.common.WatcherGrabBench
import com.lorvedor.module.livestudio.bean.message.ContributorBean
import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity
import com.lorvedor.module.livestudio.bean.message.SurpassRankResultEntity

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit builds this proxy at runtime, so each annotated path string here is the only place its
 * URL is defined. Renaming a path here moves the request without any change in
 * ContributeRepository.
 */
interface ContributeService {

    /**
     * 贡献榜
     */
    @FormUrlEncoded
    @POST("app/rank/contributor/list")
    fun contributorList(@FieldMap map: Map<String, String>): Observable<ContributorBean>

    /**
     * 超越信息
     */
    @FormUrlEncoded
    @POST("app/rank/contributor/surpass/info")
    fun getContributionSurpassInfo(@FieldMap map: Map<String, String>): Observable<SurpassInfoEntity>

    /**
     * 抢铺位
     */
    @FormUrlEncoded
    @POST("app/rank/contributor/surpass/rank")
    fun grabSeat(@FieldMap map: Map<String, String>): Observable<SurpassRankResultEntity>

    /**
     * 设置显示或隐藏铺位到排行榜
     */
    @FormUrlEncoded
    @POST("app/user/showseat/set")
    fun grabSeatToggle(@FieldMap map: Map<String, String>): Observable<Any>

    /**
     * 抢板凳：是否可抢板凳
     */
    @FormUrlEncoded
    @POST("app/room/benchGame/permission")
    fun grabBenchPermission(@FieldMap map: Map<String, String>): Observable<BenchPermission>

    /**
     * 启动抢板凳
     */
    @FormUrlEncoded
    @POST("app/room/benchGame/start")
    fun grabBenchStart(@FieldMap map: Map<String, String>): Observable<BenchBean>

    /**
     * 观众抢板凳
     */
    @FormUrlEncoded
    @POST("app/room/benchGame/grab")
    fun watcherGrabBench(@FieldMap map: Map<String, String>):Observable<WatcherGrabBench>

}
