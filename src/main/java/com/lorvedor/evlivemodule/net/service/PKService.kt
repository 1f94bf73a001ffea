/*
 * Declares the Retrofit calls under the pk/ path and inherits heartBeat from RTCService. GET calls
 * send their HashMap as query parameters, and @FormUrlEncoded POST calls send it as form fields.
 * Every call wraps its result in BaseResponse. The payload is typed only for the assign list,
 * rules, stats and permission calls and is Any elsewhere. Callers must pass a HashMap, not just
 * any MutableMap.
 */
package com.lorvedor.evlivemodule.net.service

import com.lorvedor.evlivemodule.net.bean.pk.PKPermissionEntity
import com.lorvedor.evlivemodule.net.bean.pk.PKRulesEntity
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorListEntity
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.pk.PKStatEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface PKService : RTCService {

    @GET("pk/accept")
    fun accept(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @GET("pk/apply")
    fun apply(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @GET("pk/applyCancel")
    fun applyCancel(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * The assign* calls use form-encoded POST, unlike the GET-based accept, apply and applyCancel
     * above. Their parameters therefore travel in the request body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("pk/assignAccept")
    fun assignAccept(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("pk/assignInvite")
    fun assignInvite(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("pk/assignJoin")
    fun assignJoin(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    // 指定PK主播列表
    @GET("pk/assignList")
    fun assignList(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<PkDesignateAnchorListEntity>>

    @FormUrlEncoded
    @POST("pk/assignQuit")
    fun assignQuit(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("pk/assignReject")
    fun assignReject(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * closePK and closePk differ only in the case of one letter. Both request pk/closePk with the
     * same parameter style, so either one reaches the same endpoint.
     */
    @GET("pk/closePk")
    fun closePK(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**关闭pk*/
    @GET("pk/closePk")
    fun closePk(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>


    /**
     * config and enterPkSuccess return untyped payloads, which leaves any parsing of the data to
     * the caller.
     */
    @GET("pk/config")
    fun config(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @GET("pk/enterPkSuccess")
    fun enterPkSuccess(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    // 资产信息
    @GET("pk/guess/asset/info")
    fun getGuessAssetInfo(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    /**
     * getGuessPut and getPkResult are sent as POST form fields, while the neighbouring guess calls
     * use GET.
     */
    @FormUrlEncoded
    @POST("pk/guess/put")
    fun getGuessPut(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    // 竞猜记录

    @GET("pk/guess/record/list")
    fun getGuessRecordList(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    //竞猜规则
    @GET("pk/guess/rules")
    fun getGuessRules(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("pk/getPkResult")
    fun getPkResult(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    // 直播间pk规则简介
    @GET("pk/rules")
    fun getPkRules(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<PKRulesEntity>>

    // PK统计信息
    @GET("pk/pkIniInfo")
    fun getPkStatInfo(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<PKStatEntity>>


    // 直播间pk规则简介
    @GET("pk/simpleRules")
    fun getSimplePkRules(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<PKRulesEntity>>

    /**
     * 获取pk权限
     */
    @GET("pk/permission")
    fun permission(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<PKPermissionEntity>>

    /**
     * The reject and revenge calls use GET, so every parameter appears in the request URL.
     */
    @GET("pk/reject")
    fun reject(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @GET("pk/revengeAccept")
    fun revengeAccept(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @GET("pk/revengeApply")
    fun revengeApply(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @GET("pk/revengeReject")
    fun revengeReject(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @GET("pk/rewardList")
    fun rewardList(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("pk/toggleMode")
    fun toggleMode(@FieldMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>
}
