package com.talteren.network.services

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.RecommendUserEntity
import com.talteren.network.bean.RoomInfoEntity
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.talteren.network.bean.studio.StudioEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 直播间
 */
interface ILiveStudioService {

    /**
     * 直播间浮窗信息
     */
    @GET("getroominfo")
    fun getLiveRoomFloatingInfo(@QueryMap param: HashMap<String, Any>): Observable<BaseResponse<RoomInfoEntity>>

    /**
     * 直播间信息>敲门接口
     */
    @FormUrlEncoded
    @POST("app/video/knock")
    fun getUserLiveStudioInfo(@FieldMap param: HashMap<String, Any>): Observable<EmptyStudioEntity>

    /**
     * 直播间信息
     */
    @FormUrlEncoded
    @POST("app/video/join")
    fun getLiveStudioInfo(@FieldMap param: HashMap<String, Any>): Observable<StudioEntity>

    /**
     * 修复充值补差价接口
     */
    @FormUrlEncoded
    @POST("app/video/pay/makeUp")
    fun compensationPriceDifference(@FieldMap param: HashMap<String, Any>): Observable<Any>


    /**
     * 抢座位
     */
    @FormUrlEncoded
    @POST("grabseat")
    fun grabASeat(@FieldMap param: HashMap<String, Any>): Observable<BaseResponse<SeatInfoEntity>>

    /**
     * 选人按钮推荐人列表
     */
    @FormUrlEncoded
    @POST("app/video/furo/recommend")
    fun liveRecommend(@FieldMap param: HashMap<String, Any>): Observable<ArrayList<RecommendUserEntity>>
}
