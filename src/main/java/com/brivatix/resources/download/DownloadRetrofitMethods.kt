/*
 * Retrofit service that downloads from a caller-supplied URL and returns the body as an RxJava
 * Observable.
 */
package com.brivatix.resources.download

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadRetrofitMethods {

    @Streaming
    @GET
    fun download(@Url url: String): Observable<ResponseBody>
}
