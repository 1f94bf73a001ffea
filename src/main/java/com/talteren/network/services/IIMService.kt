/*
 * Fetches a fresh IM token through a GET query. IOldMethods declares the same path with the same
 * result type.
 */
package com.talteren.network.services

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.response.ImTokenEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface IIMService {

    @GET("refreshimtoken")
    fun refreshImToken(@QueryMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<ImTokenEntity>>
}
