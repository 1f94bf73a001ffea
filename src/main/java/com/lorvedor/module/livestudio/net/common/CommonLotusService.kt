/*
 * Declares eight endpoints, each POSTing a form-encoded field map on whatever Retrofit instance
 * creates the proxy. CommonLotusRepository creates it on the gw host. followAnchor's path starts
 * with a slash, so it resolves from the host root. All the other paths are relative to the base
 * URL. The publish, boost and stop wish calls are typed Observable<Any>, so callers read only
 * success or failure, not a typed body.
 */
package com.lorvedor.module.livestudio.net.common

import com.lorvedor.module.livestudio.bean.activity.game.GameInPlayerEntity
import com.lorvedor.module.livestudio.bean.common.AnchorFollowEntity
import com.lorvedor.module.livestudio.bean.common.SystemTimeEntity
import com.lorvedor.module.livestudio.bean.wish.WishBoostBean
import com.lorvedor.module.livestudio.bean.wish.WishGiftOptionEntity
import com.talteren.network.bean.PageBean

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 公共服务接口
 */
interface CommonLotusService {

    /**
     * With the leading slash, Retrofit drops any path segment in the base URL and appends
     * social/follow directly to the host. A change to the base URL's path therefore does not move
     * this endpoint.
     */
    @FormUrlEncoded
    @POST("/social/follow")
    fun followAnchor(@FieldMap param: Map<String, String>): Observable<AnchorFollowEntity>

    /**
     * 许愿礼物选项
     */
    @FormUrlEncoded
    @POST("biz/wish/options")
    fun getWishOptions(@FieldMap param: Map<String, String>): Observable<WishGiftOptionEntity>

    /**
     * 发布许愿
     */
    @FormUrlEncoded
    @POST("biz/wish/publish")
    fun publishWish(@FieldMap param: Map<String, String>): Observable<Any>

    /**
     * 获取许愿榜
     */
    @FormUrlEncoded
    @POST("biz/wish/rank")
    fun getWishRank(@FieldMap param: Map<String, String>): Observable<PageBean<WishBoostBean>>

    /**
     * 加速
     */
    @FormUrlEncoded
    @POST("biz/wish/boost")
    fun wishBoost(@FieldMap param: Map<String, String>): Observable<Any>

    /**
     * 提前结束
     */
    @FormUrlEncoded
    @POST("biz/wish/stop")
    fun wishStop(@FieldMap param: Map<String, String>): Observable<Any>

    /**
     * 获取服务器时间
     */
    @FormUrlEncoded
    @POST("app/config/system/time")
    fun getSystemTime(@FieldMap param: Map<String, String>): Observable<SystemTimeEntity>

    /**
     * 获取游玩列表
     */
    @FormUrlEncoded
    @POST("app/game/list")
    fun getGameSelectionList(@FieldMap param: Map<String, String>): Observable<List<GameInPlayerEntity>>

}
