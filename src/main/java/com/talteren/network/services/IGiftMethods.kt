/*
 * Gift, backpack and payment calls that send every parameter through the URL query string and wrap
 * each reply in BaseResponse. pay/unifiedorder is a POST, but it uses @QueryMap too, so its body
 * stays empty.
 */
package com.talteren.network.services

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.PackageGift
import com.talteren.network.bean.PackageRecordEntity
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.WxTokenResponse

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface IGiftMethods{

    /**
     * 礼物面板 type 1:礼物，2:背包
     */
    @GET("gifttoolslist")
    fun gifttoolslist(@QueryMap param: HashMap<String, String>): Observable<BaseResponse<Any>>

    /**
     * 购买道具
     */
    @GET("buytools")
    fun buytools(@QueryMap param: HashMap<String, String>): Observable<BaseResponse<Any>>

    /**
     * 使用/赠送背包中的道具
     */
    @GET("usepackagetool")
    fun usepackagetool(@QueryMap param: HashMap<String, String>): Observable<BaseResponse<Any>>

    /**
     * 用户赠送道具记录
     */
    @GET("packagetoolrecords")
    fun getPackageToolRecords(@QueryMap param: HashMap<String, Any>): Observable<BaseResponse<PageBean<PackageRecordEntity>>>

    /**
     * 用户背包道具列表
     */
    @GET("userpackagetools")
    fun getUserPackageTools(@QueryMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<PageBean<PackageGift>>>

    /**
     * 获取微信支付token
     */
    @POST("pay/unifiedorder")
    fun getWxToken(@QueryMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<WxTokenResponse>>
}
