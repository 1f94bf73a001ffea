/*
 * Declares Retrofit POST endpoints under app/init for the app's config, its resources and the main
 * tab menu. Each result arrives as an RxJava Observable.
 */
package com.talteren.network.services.lotus

import com.brivatix.resources.bean.AppResourcesEntity
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.MainTabFragmentEntry

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit builds the implementation, and the paths resolve against the base URL of the Retrofit
 * instance that creates it.
 */
interface AppInitService {
    /**
     * app/init/info
     */
    @POST("app/init/info")
    fun getAppConfigInfo(): Observable<AppConfigEntity>


    /**
     * app/init/resources
     */
    @FormUrlEncoded
    @POST("app/init/resources")
    fun getAppResourcesInfo(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<AppResourcesEntity>

    /**
     * app/init/menu
     * 获取Tab
     */
    @POST("app/init/menu")
    fun getAppMenu(): Observable<MainTabFragmentEntry>

}
