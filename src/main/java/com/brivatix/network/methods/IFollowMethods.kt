/*
 * Retrofit service with two POST endpoints, one returning recommended users and one returning a
 * follow list, each sending its body object. The template has no slash between {version} and app,
 * so the version value sits directly before it, e.g. "v1/" yields v1/app/follower/furo/list.
 */
package com.brivatix.network.methods

import com.brivatix.network.bean.FollowListInfo
import com.brivatix.network.bean.RecommendUserEntity
import com.brivatix.network.body.GetFuRongFollowListBody
import com.brivatix.network.body.GetFuRongRecommendListBody

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface IFollowMethods {

    // 富融推荐列表
    @POST("{version}app/follower/furo/recommend")
    fun getFuRongRecommendList(@Path("version") version: String,
                        @Body getFuRongRecommendListBody: GetFuRongRecommendListBody): Observable<ArrayList<RecommendUserEntity>>

    // 富融关注列表
    @POST("{version}app/follower/furo/list")
    fun getFuRongFollowList(@Path("version") version: String,
                            @Body getFuRongFollowListBody: GetFuRongFollowListBody): Observable<FollowListInfo>
}
