/*
 * Retrofit service whose endpoints all send their parameters as URL query strings built from a map
 * and wrap the payload in BaseResponse. The version segment joins the endpoint name with no slash,
 * as in {version}smsverify, so it must end with any separator it needs.
 */
package com.brivatix.network.methods

import com.brivatix.network.bean.CaptchaEntity
import com.brivatix.network.bean.CheckInitPasswordEntity
import com.brivatix.network.bean.PersonalListInfo
import com.brivatix.network.bean.VerifyCaptchaEntity
import com.brivatix.network.bean.VideoListInfo
import com.brivatix.network.response.BaseResponse

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface IOldMethods {
    /**
     * Each map entry becomes one query parameter, so an empty map sends the request with no query
     * string.
     */
    @GET("{version}customtopicvideolist")
    fun getHotLiveList(
        @Path("version") version: String,
        @QueryMap params: HashMap<String, String>
    ): Observable<BaseResponse<VideoListInfo>>

    @GET("{version}personallist")
    fun getPersonalList(
        @Path("version") version: String,
        @QueryMap params: HashMap<String, String>
    ): Observable<BaseResponse<PersonalListInfo>>

    @GET("{version}checkinitpassword")
    fun checkInitPassword(
        @Path("version") version: String,
        @QueryMap params: HashMap<String, String>
    ): Observable<BaseResponse<CheckInitPasswordEntity>>

    @GET("{version}smssendnew")
    fun getCaptcha(
        @Path("version") version: String,
        @QueryMap params: HashMap<String, String>
    ): Observable<BaseResponse<CaptchaEntity>>

    @GET("{version}smsverify")
    fun verifyCaptcha(
        @Path("version") version: String,
        @QueryMap params: HashMap<String, String>
    ): Observable<BaseResponse<VerifyCaptchaEntity>>

    @POST("{version}userresetpassword")
    fun resetPassword(
        @Path("version") version: String,
        @QueryMap params: HashMap<String, String>
    ): Observable<BaseResponse<Any>>
}
