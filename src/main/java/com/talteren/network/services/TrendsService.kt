/*
 * Declares the single form-encoded POST that publishes a trend post, with the response body left
 * untyped as Any.
 */
package com.talteren.network.services

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TrendsService {
    /**
     * 发布动态
     */
    @FormUrlEncoded
    @POST("app/trends/publish")
    fun appTrendsPublish(@FieldMap param: HashMap<String, Any>): Observable<Any>
}
