/*
 * Declares a GET to heartBeat/ping that sends query parameters. LinkMicService and PKService
 * inherit it.
 */
package com.lorvedor.evlivemodule.net.service

import com.lorvedor.sdk.network.response.BaseResponse

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface RTCService {

    @GET("heartBeat/ping")
    fun heartBeat(@QueryMap params: HashMap<String, Any>): Observable<BaseResponse<Any>>

}
