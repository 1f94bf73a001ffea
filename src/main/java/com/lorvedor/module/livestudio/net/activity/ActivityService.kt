/*
 * Declares the Retrofit interface for the three activity endpoints. getLiveActivity sends its map
 * as a GET query string. The other two POST the map as form fields. The relative paths resolve
 * against whichever Retrofit instance creates the proxy, so the host is chosen by
 * ActivityRepository and not here.
 */
package com.lorvedor.module.livestudio.net.activity

import com.lorvedor.module.livestudio.bean.activity.AnniversaryEntity
import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.GiftWeeklyEntity

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * With the default WARNING level, each reference, including ActivityRepository's create calls and
 * property types, raises a compile warning.
 */
@Deprecated("按 swagger 模块分类迁移")
interface ActivityService {

    /**
     * 周年庆活动接口
     */
    @GET("livingactivity")
    fun getLiveActivity(@QueryMap map: MutableMap<String, String>):
            Observable<BaseResponse<AnniversaryEntity>>

    /**
     * 周礼物排行
     */
    @POST("app/room/weekGift")
    @FormUrlEncoded
    fun getGiftWeekly(@FieldMap map: MutableMap<String, String>): Observable<GiftWeeklyEntity>

    /**
     * 小时榜-热榜入口
     */
    @POST("app/room/rank/gap/info")
    @FormUrlEncoded
    fun getHotHourRank(@FieldMap map: MutableMap<String, String>): Observable<HourHotEntity>
}
