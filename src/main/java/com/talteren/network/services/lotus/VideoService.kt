/*
 * Declares one Retrofit POST endpoint that sends form fields and gets back a list of strings as an
 * RxJava Observable.
 */
package com.talteren.network.services.lotus

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VideoService {
    /**
     * app/video/stopped/vids
     */
    @FormUrlEncoded
    @POST("app/video/stopped/vids")
    fun stoppedVids(@FieldMap param: HashMap<String, Any>): Observable<ArrayList<String>>
}
