/*
 * Declares Retrofit GET calls that send their map as URL query parameters. Every call except leave
 * decodes its response into LiveStudioMessageInfo.
 */
package com.lorvedor.evlivemodule.net.service

import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface LiveStudioMessageService {
    @GET("getstatus")
    fun getLiveStudioStatus(@QueryMap params: MutableMap<String, Any>): Observable<LiveStudioMessageInfo>

    /** 发送弹幕 */
    @GET("comment")
    fun sendLiveStudioMessage(@QueryMap params: MutableMap<String, Any>): Observable<LiveStudioMessageInfo>

    /** 获取弹幕 */
    @GET("getcomments")
    fun getComments(@QueryMap params: MutableMap<String, Any>): Observable<LiveStudioMessageInfo>

    /** 直播间禁言 */
    @GET("liveownershutup")
    fun shutUp(@QueryMap params: MutableMap<String, Any>): Observable<LiveStudioMessageInfo>

    /**
     * leave returns Observable<Any>, so callers get no typed model for its response and must
     * interpret the payload themselves.
     */
    @GET("leave")
    fun leave(@QueryMap params: MutableMap<String, Any>): Observable<Any>

}
