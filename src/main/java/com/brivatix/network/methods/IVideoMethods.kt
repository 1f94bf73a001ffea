/*
 * Retrofit service with one POST endpoint returning recommended users; VideoManager calls it with
 * a version segment and a body holding the name.
 */
package com.brivatix.network.methods

import com.brivatix.network.bean.RecommendUserEntity
import com.brivatix.network.body.GetLiveRecommendBody

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface IVideoMethods {

    // 富融直播推荐
    @POST("{version}app/video/furo/recommend")
    fun getLiveRecommend(
        @Path("version") version: String,
        @Body getLiveRecommendBody: GetLiveRecommendBody
    ): Observable<ArrayList<RecommendUserEntity>>
}
