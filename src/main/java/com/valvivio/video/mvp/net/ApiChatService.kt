/*
 * Declares a Retrofit GET to the relative path getstatus, sending the map as query parameters and
 * returning a ChatBean-wrapped status.
 */
package com.valvivio.video.mvp.net

import com.valvivio.video.bean.socket.ChatStatusEntity
import com.valvivio.video.mvp.bean.ChatBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ApiChatService {

    @GET("getstatus")
    fun getStatus(@QueryMap params: Map<String, String>): Observable<ChatBean<ChatStatusEntity>>
}
