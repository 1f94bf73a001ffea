/*
 * Declares two Retrofit GET calls. Each sends its map entries as URL query parameters and returns
 * a BaseResponse with an untyped payload.
 */
package com.lorvedor.evlivemodule.net.service

import com.lorvedor.sdk.network.response.BaseResponse

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface IOldMethods {

    @GET("livepay")
    fun livepay(@QueryMap params: MutableMap<String, Any>): Observable<BaseResponse<Any?>>

    @GET("videopayswitch")
    fun videoPaySwitch(@QueryMap params: MutableMap<String, Any>): Observable<BaseResponse<Any?>>

}
