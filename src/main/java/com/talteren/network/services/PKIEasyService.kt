/*
 * Declares the PK endpoints: battle statistics and results, guess asset balances, the PK config,
 * placing a guess bet, the guess history and the contribution ranking. Every call except
 * putPKGuessBets is a GET that sends its map as URL query parameters; putPKGuessBets is a
 * form-encoded POST. Each returns the full BaseResponse envelope, and callers read the payload
 * from it.
 */
package com.talteren.network.services

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.pk.GuessAssetsEntity
import com.talteren.network.bean.pk.GuessBetsResultEntity
import com.talteren.network.bean.pk.GuessHistoryEntity
import com.talteren.network.bean.pk.PKContributionUserEntity
import com.talteren.network.bean.pk.PKStatEntity
import com.talteren.network.bean.pk.PkConfig
import com.talteren.network.bean.pk.PkResultEntity

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * description: PK功能
 */
interface PKIEasyService {
    /**
     * pk的统计信息
     */
    @GET("pk/pkIniInfo")
    fun getPkStatInfo(@QueryMap map: Map<String, String?>): Observable<BaseResponse<PKStatEntity>>

    @GET("pk/getPkResult")
    fun getPKResult(@QueryMap map: Map<String, String?>): Observable<BaseResponse<PkResultEntity>>

    /**
     * 查询扭蛋，金币
     */
    @GET("pk/guess/asset/info")
    fun getPkGuessAssets(@QueryMap queryMap: Map<String, String?>): Observable<BaseResponse<GuessAssetsEntity>>

    /**
     * 获取pk的option内容，和用户押注可能性选项
     */
    @GET("pk/config")
    fun getServiceCurrentTimestamp(@QueryMap map: Map<String, String?>): Observable<BaseResponse<PkConfig>>

    /**
     * 用户押注
     */
    @POST("pk/guess/put")
    @FormUrlEncoded
    fun putPKGuessBets(@FieldMap map: Map<String, String?>): Observable<BaseResponse<GuessBetsResultEntity>>

    /**
     * 查询竞猜记录
     */
    @GET("pk/guess/record/list")
    fun getPKGuessHistoryList(@QueryMap map: Map<String, String?>): Observable<BaseResponse<PageBean<GuessHistoryEntity>>>

    /**
     * 贡献榜
     */
    @GET("pk/rewardList")
    fun getContributionUserList(@QueryMap map: Map<String, String?>): Observable<BaseResponse<PageBean<PKContributionUserEntity>>>
}
