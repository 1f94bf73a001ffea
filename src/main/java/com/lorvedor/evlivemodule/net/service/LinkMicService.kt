/*
 * Declares Retrofit GET calls under the mic/ path. Each sends its map as query parameters and
 * returns a BaseResponse with an untyped payload. Extending RTCService adds heartBeat to the same
 * interface.
 */
package com.lorvedor.evlivemodule.net.service

import com.lorvedor.sdk.network.response.BaseResponse

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface LinkMicService : RTCService {

    /**
     * Only micApply spells out io.reactivex.Observable, and it is the same type as the imported
     * Observable the other calls use.
     */
    @GET("mic/micApply")
    fun micApply(@QueryMap  params : MutableMap<String, Any>) : io.reactivex.Observable<BaseResponse<Any>>

    @GET("mic/micCancel")
    fun micCancel(@QueryMap  params : MutableMap<String, Any>) : Observable<BaseResponse<Any>>

    @GET("mic/micChoose")
    fun micChoose(@QueryMap  params : MutableMap<String, Any>) : Observable<BaseResponse<Any>>

    @GET("mic/micStartConfirm")
    fun micStartConfirm(@QueryMap  params : MutableMap<String, Any>) : Observable<BaseResponse<Any>>

    @GET("mic/micStop")
    fun micStop(@QueryMap  params : MutableMap<String, Any>) : Observable<BaseResponse<Any>>

    @GET("mic/micUserConfirm")
    fun micUserConfirm(@QueryMap  params : MutableMap<String, Any>) : Observable<BaseResponse<Any>>

}
