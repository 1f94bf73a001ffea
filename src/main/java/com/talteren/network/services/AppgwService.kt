/*
 * Retrofit declarations for the appgw calls: topic video lists, user settings and remarks, the
 * device online report, noble purchase and info, search keywords, payment password setup and
 * reset, SMS send and verify, notification lists, Alipay binding and cash-out, activity info,
 * certification status and video removal. Every method takes a map, and Retrofit writes its
 * entries into the URL query string. Every result arrives wrapped in BaseResponse, with Any used
 * where the caller needs no typed payload. The POST methods also use @QueryMap, so their
 * parameters travel in the URL and the request body stays empty. With Retrofit's RxJava2 adapter
 * the Observable is cold, so nothing is sent until something subscribes.
 */
package com.talteren.network.services

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.ActivityEntity
import com.talteren.network.bean.AliPayPrepareEntity
import com.talteren.network.bean.CheckPasswordEntity
import com.talteren.network.bean.DeviceEntity
import com.talteren.network.bean.NewMessageItemEntityArray
import com.talteren.network.bean.NotificationInfoEntityArray
import com.talteren.network.bean.SMSEntity
import com.talteren.network.bean.SMSVerifyEntity
import com.talteren.network.bean.SearchKeywordsEntity
import com.talteren.network.bean.UserCertificationResultEntity
import com.talteren.network.bean.UserRemarks
import com.talteren.network.bean.UserSettingEntity
import com.talteren.network.bean.VideoEntityArray
import com.talteren.network.bean.VipCenterEntity
import com.talteren.network.bean.VipEntity

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * This annotation applies to the whole interface so that the Java signatures keep Map<String,
 * Object> without a wildcard on the value type. Retrofit rejects parameter types that contain
 * wildcards, and it would throw when it builds the call for such a method. The path
 * messageitemlist is declared twice below with different result types, so the same response can be
 * parsed as either interaction notices or system notices. The caller picks the shape by choosing
 * which method to call.
 */
@JvmSuppressWildcards
interface AppgwService {
    /**
     * 主题视频列表
     */
    @GET("topicvideolist")
    fun topicVideoList(@QueryMap param: Map<String, Any>): Observable<BaseResponse<VideoEntityArray>>

    /**
     * 用户操作开关配置
     */
    @GET("usersettinginfo")
    fun userSettingInfo(@QueryMap param: Map<String, Any>): Observable<BaseResponse<UserSettingEntity>>

    /**
     * 用户操作开关编辑
     */
    @GET("usereditsetting")
    fun userEditSetting(@QueryMap param: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * webview设备在线上报
     */
    @GET("deviceonline")
    fun deviceOnline(@QueryMap param: Map<String, Any>): Observable<BaseResponse<DeviceEntity>>

    /**
     * 贵族购买
     */
    @GET("buynoble")
    fun buyNoble(@QueryMap param: Map<String, Any>): Observable<BaseResponse<VipEntity>>

    /**
     * 贵族说明
     */
    @GET("getnobleinfo")
    fun getNobleInfo(@QueryMap param: Map<String, Any>): Observable<BaseResponse<VipCenterEntity>>

    /**
     * 获取搜索关键词
     */
    @GET("getkeywordrecommend")
    fun getKeywordRecommend(@QueryMap param: Map<String, Any>): Observable<BaseResponse<SearchKeywordsEntity>>

    /**
     * 判断用户是否设置过支付密码
     */
    @GET("checkinitpassword")
    fun checkInitPassword(@QueryMap param: Map<String, Any>): Observable<BaseResponse<CheckPasswordEntity>>

    /**
     * 设置支付密码
     */
    @GET("initpassword")
    fun initPassword(@QueryMap param: Map<String, Any>): Observable<BaseResponse<CheckPasswordEntity>>

    /**
     * 验证验证码是否正确
     */
    @GET("smsverify")
    fun verifySMSCode(@QueryMap param: Map<String, Any>): Observable<BaseResponse<SMSVerifyEntity>>

    /**
     * 短信验证
     */
    @GET("smssendnew")
    fun sendSMS(@QueryMap param: Map<String, Any>): Observable<BaseResponse<SMSEntity>>

    /**
     * 获取互动通知
     */
    @POST("messageitemlist")
    fun messageItemListForInteract(@QueryMap param: HashMap<String, Any>)
            : Observable<BaseResponse<NotificationInfoEntityArray>>

    /**
     * 获取系统通知
     */
    @POST("messageitemlist")
    fun messageItemList(@QueryMap param: HashMap<String, Any>)
            : Observable<BaseResponse<NewMessageItemEntityArray>>

    /**
     * 获取含有备注名
     */
    @GET("userremarks")
    fun userRemarks(@QueryMap param: Map<String, Any>): Observable<BaseResponse<UserRemarks>>

    /**
     * 备注编辑
     */
    @GET("usereditremarks")
    fun userEditRemarks(@QueryMap param: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 重置支付密码
     */
    @POST("userresetpassword")
    fun resetPassword(@QueryMap param: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 修改支付密码
     */
    @POST("modifypassword")
    fun modifyPassword(@QueryMap param: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 支付宝提现初始化页面
     */
    @GET("alipaycashoutprepare")
    fun alipayCashOutPrepare(@QueryMap param: Map<String, Any>): Observable<BaseResponse<AliPayPrepareEntity>>

    /**
     * 支付宝绑定(换手机号前验证)
     */
    @POST("authphonechange")
    fun authPhoneChange(@QueryMap param: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 发送修改数据是否满足条件
     */
    @GET("userauthcheck")
    fun userAuthCheck(@QueryMap param: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 换完手机号调接口绑定
     */
    @POST("userauthbind")
    fun userAuthBind(@QueryMap param: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 支付宝绑定
     */
    @GET("alipaybind")
    fun alipayBind(@QueryMap param: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 发起提现
     */
    @GET("alipaycashout")
    fun alipayCashOut(@QueryMap param: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 获取活动信息
     */
    @GET("activityinfo")
    fun activityInfo(@QueryMap param: Map<String, Any>): Observable<BaseResponse<ActivityEntity>>

    /**
     * 解除绑定
     */
    @GET("userauthunbind")
    fun userAuthUnbind(@QueryMap param: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 视频删除
     */
    @GET("videoremove")
    fun videoRemove(@QueryMap param: Map<String, Any>): Observable<BaseResponse<Any>>

    /**
     * 用户是否获取点券资格
     */
    @GET("useriscertification")
    fun userIsCertification(@QueryMap param: Map<String, Any>): Observable<BaseResponse<UserCertificationResultEntity>>
}
