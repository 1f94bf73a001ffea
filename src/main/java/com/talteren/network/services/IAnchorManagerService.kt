package com.talteren.network.services

import com.lorvedor.sdk.network.response.BaseResponse

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 房间管理相关网络接口
 */
interface IAnchorManagerService {
    /**
     * 踢人下播
     */
    @FormUrlEncoded
    @POST("userfreeze")
    fun doFreezeUser(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<Any>

    /**
     * 踢下播
     */
    @FormUrlEncoded
    @POST("kickedoutroom")
    fun doKickOutRoom(@FieldMap param:Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<Any>>
}
