package com.talteren.network.services

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.response.ReportReason

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 举报
 */
interface IReportService {

    /**
     * 举报视频
     */
    @FormUrlEncoded
    @POST("videoinform")
    fun getVideoReport(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<Any>

    /**
     * 举报用户
     */
    @FormUrlEncoded
    @POST("userinform")
    fun getUserReport(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<Any>

    /**
     * 获取举报理由
     */
    @FormUrlEncoded
    @POST("userreport")
    fun getUserReportReason(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<ReportReason>>
}
