package com.talteren.network.services

import com.talteren.network.bean.LIvingInfoBean
import com.talteren.network.bean.LIvingInfoData

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 点赞请求接口
 */
interface IPraiseService {

    /**
     * 获取用户点赞信息
     */
    @FormUrlEncoded
    @POST("hibi/app/livingRoom/join/info")
    fun getLivingInfo(@FieldMap param: HashMap<String, Any>): Observable<LIvingInfoData>

    /**
     * 直播间点赞
     */
    @FormUrlEncoded
    @POST("hibi/app/livingRoom/thumbsUp/inc")
    fun livingPraise(@FieldMap param: HashMap<String, Any>): Observable<LIvingInfoData>

    /**
     * 直播间获取点赞配置
     */
    @FormUrlEncoded
    @POST("hibi/app/livingRoom/thumbsUp/info")
    fun livingPraiseInfo(@FieldMap param: HashMap<String, Any>): Observable<LIvingInfoBean>

    /**
     * 点赞成功领取奖励
     */
    @FormUrlEncoded
    @POST("hibi/app/livingRoom/thumbsUp/reward")
    fun getLivingPraiseMmd(@FieldMap param: HashMap<String, Any>): Observable<Any>

    /**
     * 点赞发送好友私信
     */
    @FormUrlEncoded
    @POST("hibi/app/livingRoom/thumbsUp/send")
    fun livingPraiseSend(@FieldMap param: HashMap<String, Any>): Observable<Any>
}
