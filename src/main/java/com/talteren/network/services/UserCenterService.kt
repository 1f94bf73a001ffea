/*
 * Declares two form-encoded uploads: post info goes to LOTUS_UP_LOAD_USER_SHOW, which
 * PulishDynamicService shares, and a video cover goes to LOTUS_UP_LOAD_USER_VIDEO_THUMBD_SHOW.
 * Both return untyped Any responses.
 */
package com.talteren.network.services

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserCenterService {

    /**
     * 上传动态信息
     */
    @FormUrlEncoded
    @POST(NetUrl.LOTUS_UP_LOAD_USER_SHOW)
    fun upLoad(@FieldMap param: HashMap<String, Any>): Observable<Any>

    /**
     * 上传视频封面
     */
    @FormUrlEncoded
    @POST(NetUrl.LOTUS_UP_LOAD_USER_VIDEO_THUMBD_SHOW)
    fun upLoadVideoThumbd(@FieldMap param: HashMap<String, Any>): Observable<Any>
}
