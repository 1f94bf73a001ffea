/*
 * Declares the Retrofit user endpoints: profile and identity, login and logout, level, backpack
 * tools, register and recharge awards, assets, cash withdrawal, world horn and barrage messages,
 * and quick comments. Every method is a form-encoded POST that turns its map entries into body
 * fields, and each returns a cold RxJava Observable of the parsed response. Paths are either
 * literals or NetUrl constants, and all of them resolve relative to the Retrofit base URL, so a
 * leading slash would change where they point.
 */
package com.talteren.network.services

import com.talteren.network.bean.AwardListEntity
import com.talteren.network.bean.CashStatusEntity
import com.talteren.network.bean.LoginEntity
import com.talteren.network.bean.MyAssetEntity
import com.talteren.network.bean.PackageToolEntity
import com.talteren.network.bean.RechargeInfo
import com.talteren.network.bean.RecommendComment
import com.talteren.network.bean.UserLevelEntity
import com.talteren.network.response.IdentifyEntity
import com.talteren.network.response.UserInfoEntity

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface IUserService {

    /*
    * 获取用户信息
    * */
    @FormUrlEncoded
    @POST("app/user/userInfo")
    fun getUserInfo(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<UserInfoEntity>

    /*
    * 获取认证信息
    * */
    @FormUrlEncoded
    @POST("app/noble/identify/info")
    fun getUserIdentifyInfo(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<IdentifyEntity>

    /**
     * 用户认证
     */
    @FormUrlEncoded
    @POST("app/noble/identify")
    fun getUserIdentify(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<Any?>

    /*
    * 用户登录
    * */
    @FormUrlEncoded
    @POST("app/user/login")
    fun login(@FieldMap param: HashMap<String, String>): Observable<LoginEntity>

    /*
    * 获取用户等级信息
    * */
    @FormUrlEncoded
    @POST("hibi/app/user/level/info")
    fun getUserLevel(@FieldMap param: HashMap<String, Any>): Observable<UserLevelEntity>

    /*
    * 获取背包外壳
    * */
    @FormUrlEncoded
    @POST("hibi/app/tool/info")
    fun getUserToolInfo(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<PackageToolEntity?>

    /*
    * 退出登录
    * */
    @FormUrlEncoded
    @POST("app/user/logout")
    fun appUserLogout(@FieldMap param: HashMap<String, Any>): Observable<Any>

    /*
    * 用户注册领取奖励
    * */
    @FormUrlEncoded
    @POST("app/user/register/award")
    fun receiveAward(@FieldMap param: HashMap<String, Any>): Observable<Any>

    /*
    * 获取用户注册奖励信息
    * */
    @FormUrlEncoded
    @POST("app/user/register/award/list")
    fun getAwardList(@FieldMap param: HashMap<String, Any>): Observable<ArrayList<AwardListEntity>>

    /*
    * 获取我的资产
    * */
    @FormUrlEncoded
    @POST(NetUrl.LOTUS_BASE_ASSETS)
    fun assets(@FieldMap param: HashMap<String, Any>): Observable<MyAssetEntity>

    /*
    * 提现提审
    * */
    @FormUrlEncoded
    @POST(NetUrl.LOTUS_APP_CASH_SUBMIT)
    fun appCash(@FieldMap param: MutableMap<String, String>): Observable<CashStatusEntity>

    /*
     * 发送世界喇叭
     * */
    @FormUrlEncoded
    @POST("hibi/app/comment/send/worldhorn")
    fun sendWorldhorn(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<Any?>

    /*
    * 发送弹幕
    * */
    @FormUrlEncoded
    @POST("hibi/app/comment/send/barrage")
    fun sendBarrage(@FieldMap param: Map<String, @JvmSuppressWildcards Any?>): Observable<Any?>


    /*
    * 获取充值奖励领取方式
    * */
    @FormUrlEncoded
    @POST("hibi/recharge/award/list")
    fun getRechargeAwardInfo(@FieldMap param: MutableMap<String, String>):
            Observable<ArrayList<RechargeInfo>>


    /**
     * 领取充值奖励
     */
    @FormUrlEncoded
    @POST(NetUrl.HIBI_RECHARGE_AWARD_GET)
    fun receiveRechargeAward(@FieldMap param: MutableMap<String, String>): Observable<Any>

    /**
     * 获取快捷评论
     */
    @FormUrlEncoded
    @POST("hibi/app/comment/quick/list")
    fun getCommentQuickList(@FieldMap param: HashMap<String, Any>): Observable<ArrayList<RecommendComment?>?>

}
