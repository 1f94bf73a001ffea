/*
 * Declares the pre-live endpoints. Each is a form-urlencoded POST whose fields are the entries of
 * the given map, and each emits the parsed response body as an Observable. Paths are relative and
 * resolve against the base URL of the Retrofit instance that created the proxy.
 */
package com.lorvedor.module.livestudio.net.prepare

import com.lorvedor.module.livestudio.bean.message.MlStartResponse
import com.lorvedor.module.livestudio.bean.message.TopicTitle
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PrepareService {

    @FormUrlEncoded
    @POST("app/video/topic/list")
    fun topicList(@FieldMap params: HashMap<String, String>): Observable<ArrayList<TopicTitle>>

    @FormUrlEncoded
    @POST("video/video/thumb")
    fun bindThumb(@FieldMap params: HashMap<String, String>): Observable<Any>

    @FormUrlEncoded
    @POST("ml/anchor/start")
    fun mlStart(@FieldMap params: HashMap<String, String>): Observable<MlStartResponse>

    @FormUrlEncoded
    @POST("ml/anchor/cancel")
    fun mlCancel(@FieldMap params: HashMap<String, String>): Observable<Any>
}
