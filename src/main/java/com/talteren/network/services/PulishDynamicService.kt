/*
 * Declares one form-encoded POST that uploads a home-page post to LOTUS_UP_LOAD_USER_SHOW, the
 * same path that UserCenterService.upLoad uses.
 */
package com.talteren.network.services

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PulishDynamicService {
    /**
     * 上传首页动态信息
     */
    @FormUrlEncoded
    @POST(NetUrl.LOTUS_UP_LOAD_USER_SHOW)
    fun upLoad(@FieldMap param: HashMap<String, Any>): Observable<Any>
}
