/*
 * Splash poster list and session check. The poster call is a POST with no parameters and no form
 * encoding, so it sends an empty body.
 */
package com.talteren.network.services

import com.talteren.network.bean.SplashPosterEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 闪屏
 * {@link SplashFragment}
 */
interface ISplashService {

    /**
     * 获取闪屏 广告列表
     */
    @POST("app/general/splashScreen")
    fun getSplashPoster(): Observable<ArrayList<SplashPosterEntity>>

    /**
     * Session check sends map entries as form fields and leaves the reply untyped as Any.
     */
    @FormUrlEncoded
    @POST("app/user/check/session")
    fun checkSession(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<Any>

}
