/*
 * Retrofit endpoints that fetch upload configuration and temporary STS credentials by form POST,
 * and a CDN URL by GET query, each returned as an RxJava Observable.
 */
package com.prirara.furo.uploader.net.services

import com.prirara.furo.uploader.net.bean.OSSOption
import com.prirara.furo.uploader.net.bean.STSOption

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 *
 * OSS相关接口
 *
 */
interface OSSService {

    @FormUrlEncoded
    @POST("app/sts/image/config")
    fun getStsUploadConfig(@FieldMap param: HashMap<String, String>): Observable<OSSOption>

    @FormUrlEncoded
    @POST("app/sts/image/token")
    fun getStsUploadToken(@FieldMap param: HashMap<String, String>): Observable<STSOption>

    /**
     * The response body is typed Any, so callers must cast or inspect it themselves.
     */
    @GET("service/misc/oss/cdn/url")
    fun getOssCdnUrl(@QueryMap param: HashMap<String, String>): Observable<Any>
}
