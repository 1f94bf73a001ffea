/*
 * Declares the Retrofit endpoints for payment, gift, red packet, fan group, guardian, ranking,
 * task and room manager requests, each returned as an RxJava Observable. Each method takes its
 * parameters as a map in one of two ways: @QueryMap appends them to the URL query string, and
 * @FormUrlEncoded with @FieldMap sends them as a form body. Return types also differ. Some replies
 * are wrapped in BaseResponse, and others are parsed straight into a bean, Any or a list, so
 * callers must unwrap each reply in its own way. Paths are relative and resolve against the base
 * URL of the Retrofit instance that builds this interface.
 */
package com.lorvedor.module.livestudio.net

import com.lorvedor.module.livestudio.bean.message.AliTokenResponse
import com.lorvedor.module.livestudio.bean.message.AnchorTask
import com.lorvedor.module.livestudio.bean.message.BooleanBean
import com.lorvedor.module.livestudio.bean.message.ContributionListResponse
import com.lorvedor.module.livestudio.bean.message.ContributionNumBean
import com.lorvedor.module.livestudio.bean.message.CountDownMeMeDaEntity
import com.lorvedor.module.livestudio.bean.message.FansList
import com.lorvedor.module.livestudio.bean.message.FansOptionsResponse
import com.lorvedor.module.livestudio.bean.message.GuardListMember
import com.lorvedor.module.livestudio.bean.message.GuardianOptionsResponse
import com.lorvedor.module.livestudio.bean.message.LongBean
import com.lorvedor.module.livestudio.bean.message.MyTask
import com.lorvedor.module.livestudio.bean.message.NobleResponse
import com.lorvedor.module.livestudio.bean.message.OpenFansSuccess
import com.lorvedor.module.livestudio.bean.message.OpenGuardSuccess
import com.lorvedor.module.livestudio.bean.message.PackageGift
import com.lorvedor.module.livestudio.bean.message.PalPayTokenResponse
import com.lorvedor.module.livestudio.bean.message.ReceiveNobleResponse
import com.lorvedor.module.livestudio.bean.message.RechargeBean
import com.lorvedor.module.livestudio.bean.message.RoomManager
import com.lorvedor.module.livestudio.bean.message.SimpleUserInfo
import com.lorvedor.module.livestudio.bean.message.SpikeContributionInfo
import com.lorvedor.module.livestudio.bean.message.SpikeResponse
import com.lorvedor.module.livestudio.bean.message.WeixinOrderEntity
import com.lorvedor.module.livestudio.bean.message.WxTokenResponse
import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.MyAssetEntity
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.PopularRedPackUser

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The Retrofit instance creating this needs an RxJava 2 call adapter, because every method returns
 * io.reactivex.Observable.
 */
interface GiftService {

    @POST("pay/recharge/option/list")
    fun getRechargeOption(@QueryMap param: HashMap<String, String>): Observable<BaseResponse<RechargeBean>>

    @POST("pay/buy")
    fun sendGift(@QueryMap param: HashMap<String, String>): Observable<BaseResponse<Any>>

    /**
     * A GET whose map becomes the query string. The payload type is Any, so the caller can act
     * only on the BaseResponse envelope itself.
     */
    @GET("pay/gift/personal/buy")
    fun sendGiftFromUserCenter(@QueryMap param: HashMap<String, String>): Observable<BaseResponse<Any>>

    @POST("pay/unifiedorder")
    fun getWxToken(@QueryMap param: HashMap<String, String>): Observable<BaseResponse<WxTokenResponse>>

    @POST("pay/recharge/ali/app/order/v2")
    fun getAliToken(@QueryMap param: HashMap<String, String>): Observable<BaseResponse<AliTokenResponse>>

    @POST("pay/recharge/paypal/order")
    fun getPalPayToken(@QueryMap param: HashMap<String, String>): Observable<BaseResponse<PalPayTokenResponse>>

    /**
     * Unlike the other payment calls, the data in this envelope is a plain String.
     */
    @POST("pay/recharge/paypal/transaction")
    fun getPalPayTransaction(@QueryMap param: HashMap<String, String>): Observable<BaseResponse<String>>

    @POST("getnobleinfo")
    fun nobleInfo(@QueryMap param: HashMap<String, String>): Observable<BaseResponse<NobleResponse>>

    /**
     * Map values are typed Any, so Retrofit turns each into its string form before adding it to
     * the query. The reply is parsed directly into MyAssetEntity with no BaseResponse wrapper.
     */
    @GET("pay/createredpack")
    fun sendRedEnvelope(@QueryMap param: HashMap<String, Any>): Observable<MyAssetEntity>

    /**
     * A page of PackageGift items sits inside the BaseResponse envelope, so callers unwrap twice.
     */
    @POST("userpackagetools")
    fun packageGift(@QueryMap param: HashMap<String, String>): Observable<BaseResponse<PageBean<PackageGift>>>

    @POST("usepackagetool")
    fun usePackageGift(@QueryMap param: HashMap<String, String>): Observable<BaseResponse<Any>>

    @POST("checkreceivenoble")
    @FormUrlEncoded
    fun checkReceiveNoble(@FieldMap map: Map<String, String>): Observable<BaseResponse<ReceiveNobleResponse>>

    /**
     * Same form encoding as checkReceiveNoble; the envelope's data is a Boolean.
     */
    @POST("receivenoble")
    @FormUrlEncoded
    fun receiveNoble(@FieldMap map: Map<String, String>): Observable<BaseResponse<Boolean>>

    /**
     * Uses the query-string style of the pay endpoints above, not the form encoding used by most
     * endpoints below.
     */
    @POST("pay/recharge/wx/app/order")
    fun wechatQuickRecharge(@QueryMap params: Map<String, String>): Observable<BaseResponse<WeixinOrderEntity>>

    //判断是否可以开启粉丝团
    @POST("app/fans/group/options")
    @FormUrlEncoded
    fun fansOptions(@FieldMap map: HashMap<String, String>): Observable<FansOptionsResponse>

    //开启粉丝团
    @POST("app/fans/group/join")
    @FormUrlEncoded
    fun buyFansGroup(@FieldMap map: Map<String, String>): Observable<OpenFansSuccess>

    //开启任务
    @POST("app/fans/group/start/task")
    @FormUrlEncoded
    fun startFansTask(@FieldMap map: Map<String, String>): Observable<LongBean>

    //房间贡献榜
    @POST("app/rank/contributor/list")
    @FormUrlEncoded
    fun contributorList(@FieldMap map: Map<String, String>): Observable<ContributionListResponse>

    //房间贡献榜设置
    @POST("app/rank/contributor/setting")
    @FormUrlEncoded
    fun contributorListSetting(@FieldMap map: Map<String, String>): Observable<ContributionNumBean>

    //房间贡献榜 超越
    @POST("app/rank/contributor/surpass/rank")
    @FormUrlEncoded
    fun spikeContributorList(@FieldMap map: Map<String, String>): Observable<SpikeResponse>

    //房间贡献榜 超越信息
    @POST("app/rank/contributor/surpass/info")
    @FormUrlEncoded
    fun spikeContributorListInfo(@FieldMap map: Map<String, String>): Observable<SpikeContributionInfo>

    //直播间在线列表
    @POST("hibi/app/rank/audience")
    @FormUrlEncoded
    fun livingOnlineList(@FieldMap params: HashMap<String, String>): Observable<ContributionListResponse>

    /**
     * From here to the end, every endpoint except buyGuardian is form-encoded and returns its bean
     * directly, without BaseResponse.
     */
    @POST("app/fans/group/member/list")
    @FormUrlEncoded
    fun fansList(@FieldMap map: Map<String, String>): Observable<FansList>

    /**
     * The reply is parsed straight into a PageBean of GuardListMember instead of being wrapped in
     * BaseResponse.
     */
    @POST("app/guardian/user/list")
    @FormUrlEncoded
    fun guardList(@FieldMap map: Map<String, String>): Observable<PageBean<GuardListMember>>

    //为用户赠送神秘人礼物
    @POST("biz/buy/gift")
    @FormUrlEncoded
    fun buyMysteriousGift(@FieldMap map: Map<String, String>): Observable<Any>

    //购买涂鸦礼物
    @POST("biz/hibi/buy/gift/combine/graffiti")
    @FormUrlEncoded
    fun sendGraffiti(@FieldMap map: Map<String, String>): Observable<Any>

    //任务
    @POST("app/anchor/task/viewer/list")
    @FormUrlEncoded
    fun anchorTask(@FieldMap map: Map<String, String>): Observable<ArrayList<AnchorTask>>

    //任务
    @POST("app/anchor/task/new/list")
    @FormUrlEncoded
    fun myTask(@FieldMap map: Map<String, String>): Observable<MyTask>

    //修改视频价格
    @POST("app/video/price/modify")
    @FormUrlEncoded
    fun changeVideoPrice(@FieldMap map: Map<String, String>): Observable<Any>

    //查询用户
    @POST("app/user/simple/userInfo")
    @FormUrlEncoded
    fun simpleUserInfo(@FieldMap params: HashMap<String, String>): Observable<SimpleUserInfo>

    // 打开红包
    @POST("biz/redpack/open")
    @FormUrlEncoded
    fun openRedEnvelope(@FieldMap params: HashMap<String, String>): Observable<PopularRedPackUser>

    /**
     * The reply is form-encoded and used as-is. buyGuardian, below, instead sends its map as a
     * query string and wraps its result in BaseResponse.
     */
    @POST("app/guardian/options")
    @FormUrlEncoded
    fun guardianOptions(@FieldMap params: HashMap<String, String>): Observable<GuardianOptionsResponse>

    /**
     * Takes a read-only Map, so callers may pass any map type, unlike the HashMap parameters of
     * the earlier pay methods.
     */
    @POST("pay/buyguardian")
    fun buyGuardian(@QueryMap params: Map<String, String>): Observable<BaseResponse<OpenGuardSuccess>>

    /**
     * The listing, setting and deleting of room managers all use form fields. Set and delete share
     * the BooleanBean reply type.
     */
    @POST("app/room/roomManager/list")
    @FormUrlEncoded
    fun roomManagerList(@FieldMap map: Map<String, String>): Observable<RoomManager>

    @POST("app/room/roomManager/set")
    @FormUrlEncoded
    fun setRoomManager(@FieldMap map: Map<String, String>): Observable<BooleanBean>

    @POST("app/room/roomManager/delete")
    @FormUrlEncoded
    fun deleteRoomManager(@FieldMap map: Map<String, String>): Observable<BooleanBean>

    /**
     * Declared as Observable<Any>, so callers get no typed fields from the reply.
     */
    @POST("app/redpack/publish")
    @FormUrlEncoded
    fun sendRedPack(@FieldMap map: Map<String, String>): Observable<Any>

    /**
     * Form-encoded like the room manager calls, with the reply mapped straight onto
     * CountDownMeMeDaEntity.
     */
    @POST("app/live/room/countdown/gift")
    @FormUrlEncoded
    fun getMeMeDaGiftInfo(@FieldMap map: Map<String, String>): Observable<CountDownMeMeDaEntity>
}
