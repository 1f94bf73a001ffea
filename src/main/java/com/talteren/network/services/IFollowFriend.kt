package com.talteren.network.services

import com.talteren.network.response.FollowFriendEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 找朋友
 */
interface IFollowFriend {

    /**
     * 关注用户
     */
    @FormUrlEncoded
    @POST("social/follow")
    fun followFriend(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<FollowFriendEntity>

    /**
     * 取消关注好友
     */
    @FormUrlEncoded
    @POST("social/unfollow")
    fun unFollowFriend(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<FollowFriendEntity>

}
