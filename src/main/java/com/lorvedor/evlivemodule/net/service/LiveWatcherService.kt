/*
 * Declares two form-encoded POST calls under app/video/ and one GET. All three take
 * HashMap<String, String>, so callers must pass a HashMap of string values rather than any
 * MutableMap.
 */
package com.lorvedor.evlivemodule.net.service

import com.lorvedor.evlivemodule.bean.LiveStudioPrepareEntity
import com.lorvedor.evlivemodule.net.bean.LiveStudioInfo

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface LiveWatcherService {

    @FormUrlEncoded
    @POST("app/video/watch")
    fun prepareLiveStudio(@FieldMap params: HashMap<String, String>): Observable<LiveStudioPrepareEntity>

    @FormUrlEncoded
    @POST("app/video/join")
    fun getLiveStudioInfo(@FieldMap params: HashMap<String, String>): Observable<LiveStudioInfo>

    /**
     * nextVideo decodes to Any, which leaves callers with no typed model.
     */
    @GET("nextvideo")
    fun nextVideo(@QueryMap params: HashMap<String, String>): Observable<Any>

}
