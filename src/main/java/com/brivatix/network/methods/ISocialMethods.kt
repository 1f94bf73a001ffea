/*
 * Retrofit service with one POST endpoint that sends a FollowBody and returns
 * FollowResponseEntity.
 */
package com.brivatix.network.methods

import com.brivatix.network.bean.FollowResponseEntity
import com.brivatix.network.body.FollowBody

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ISocialMethods {
    //关注用户接口
    @POST("{version}social/follow")
    fun follow(@Path("version") version: String,
               @Body followBody: FollowBody): Observable<FollowResponseEntity>
}
