/*
 * One form-encoded POST returning the room's anchor hourly rank data.
 */
package com.talteren.network.services

import com.talteren.network.response.AuthorHourRankEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Map values are declared nullable Any?.
 */
interface IRoomService {

    /**
     * Each map entry is sent as a body field.
     */
    @FormUrlEncoded
    @POST("app/room/dynamic/info")
    fun getAuthorRank(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<AuthorHourRankEntity>
}
