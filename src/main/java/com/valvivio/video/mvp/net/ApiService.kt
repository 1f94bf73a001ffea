/*
 * Declares the app's main Retrofit endpoints. They cover feeds, assets, recharge, watch history,
 * rankings, chat permissions, messages, slide matching, gifts, payments, blocking, live
 * configuration and wish lists. Every method is a POST whose path is relative to the base URL of
 * the Retrofit instance that builds the interface, and each returns an RxJava Observable, so no
 * request is sent until a caller subscribes. Most methods pass their parameters as one
 * form-encoded map. The payment and package tool calls instead take named fields, including
 * sessionid, and get a JsonApi wrapper around the payload.
 */
package com.valvivio.video.mvp.net

import com.valvivio.video.bean.FindEntity
import com.valvivio.video.bean.NewMessageGroupEntityArray
import com.talteren.network.bean.NewMessageItemEntityArray
import com.valvivio.video.bean.PageBean
import com.valvivio.video.bean.pay.AlipayOrderEntity
import com.valvivio.video.bean.pay.MyAssetEntity
import com.valvivio.video.bean.pay.PaypalOrderResult
import com.lorvedor.module.livestudio.bean.message.WeixinOrderEntity
import com.valvivio.video.bean.recharge.RechargeAward
import com.valvivio.video.bean.swipe.SwipeBean
import com.valvivio.video.bean.video2.MyViewedVideoEntity
import com.lorvedor.module.livestudio.bean.wish.WishBoostBean
import com.valvivio.video.bean.wish.WishGiftBean
import com.valvivio.video.mvp.bean.ContributorBean
import com.valvivio.video.mvp.bean.JsonApi
import com.valvivio.video.mvp.bean.LiveType
import com.valvivio.video.mvp.bean.MessageUnread
import com.valvivio.video.mvp.bean.RechargeBean
import com.valvivio.video.mvp.bean.SingleChatPermission
import com.valvivio.video.mvp.bean.SlideBean
import com.valvivio.video.mvp.bean.TeaseBean
import com.valvivio.video.mvp.bean.TencentPkSign
import com.valvivio.video.mvp.bean.TransferAccountBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {

    /**
     * An interface cannot hold fields directly, so the path constant lives in this companion
     * object, where the annotations below can reach it.
     */
    companion object {

        /**
         * The value must be a const val because annotation arguments have to be compile-time
         * constants. Each wish path is built by concatenating this prefix with its suffix, so
         * "boost" becomes biz/wish/boost. Changing the prefix moves all five wish endpoints at
         * once.
         */
        private const val WISH_PREFIX = "biz/wish/"
    }

    /**
     * app/trends/video/list
     *
     * 人气榜Api
     */
    @FormUrlEncoded
    @POST("app/trends/video/list")
    fun trendsVideoList(@FieldMap parameterMap: Map<String, String>): Observable<List<FindEntity>>

    /**
     * app/trends/video/follow/list
     *
     * 发现页-关注
     */
    @FormUrlEncoded
    @POST("app/trends/video/follow/list")
    fun trendsFollowVideoList(@FieldMap parameterMap: Map<String, String>): Observable<List<FindEntity>>

    /**
     * @video/video/del
     *
     * 删除作品
     */
    @FormUrlEncoded
    @POST("video/video/del")
    fun videoDel(@FieldMap parameterMap: Map<String, String>): Observable<Any>

    /**
     * app/user/system/avatar/list
     *
     * 获取系统头像
     */
    @FormUrlEncoded
    @POST("app/user/system/avatar/list")
    fun getAvatar(@FieldMap parameterMap: Map<String, String>): Observable<Any>

    /**
     * asset/query/base
     *
     * 资产查询
     */
    @POST("asset/query/base")
    fun getAssets(): Observable<MyAssetEntity>

    /**
     * app/recharge/award/list
     *
     * 获取充值奖励列表
     */
    @FormUrlEncoded
    @POST("app/recharge/award/list")
    fun getRechargeList(@FieldMap parametersMap: Map<String, String>): Observable<List<RechargeAward>>

    /**
     * app/recharge/award/get
     *
     * 领取充值奖励
     */
    @FormUrlEncoded
    @POST("app/recharge/award/get")
    fun receiveRechargeAward(@FieldMap parametersMap: Map<String, String>): Observable<Any>

    /**
     * app/video/paid/videos
     *
     * 获取付费观看过的视频列表
     */
    @FormUrlEncoded
    @POST("app/video/paid/videos")
    fun getMyViewedVideoList(@FieldMap parameterMap: Map<String, String>): Observable<PageBean<MyViewedVideoEntity>>

    /**
     * app/video/del/paid
     *
     * 删除付费观看列表一条记录
     */
    @FormUrlEncoded
    @POST("app/video/del/paid")
    fun deleteMyViewedVideoById(@FieldMap parameterMap: Map<String, String>): Observable<Any>

    /**
     * app/video/del/paid/all
     *
     * 删除付费观看列表全部记录
     */
    @FormUrlEncoded
    @POST("app/video/del/paid/all")
    fun clearMyViewedRecord(@FieldMap parameterMap: Map<String, String>): Observable<Any>

    /**
     * app/rank/contributor/list
     *
     * 贡献榜单表
     */
    @FormUrlEncoded
    @POST("app/rank/contributor/list")
    fun contributorList(@FieldMap parameterMap: Map<String, String>): Observable<ContributorBean>

    /**
     * app/user/showseat/set
     *
     * 设置展示/关闭荣誉座位
     */
    @FormUrlEncoded
    @POST("app/user/showseat/set")
    fun toggleSeat(@Field("showSeat") isShowSeat:Boolean,@Field("vid") vid: String): Observable<Any>

    /**
     * app/guardian/user/list
     *
     * 团成员列表
     */
    @FormUrlEncoded
    @POST("app/guardian/user/list")
    fun groupMemberList(@FieldMap parameterMap: Map<String, String>): Observable<Any>

    /**
     * app/im/send/permission
     *
     * 单聊聊天权限判断
     */
    @FormUrlEncoded
    @POST("app/im/send/permission")
    fun imSendPermission(@FieldMap parameterMap: Map<String, String>): Observable<SingleChatPermission>

    /**
     * [POST] app/im/account/transfer
     *
     * 导购账号查询
     */
    @FormUrlEncoded
    @POST("app/im/account/transfer")
    fun imAccountTransfer(@FieldMap parameterMap: Map<String, String>): Observable<TransferAccountBean>

    /**
     * [POST] app/redpack/publish
     *
     * 发布红包 口令，福袋，语音福袋
     */
    @FormUrlEncoded
    @POST("app/redpack/publish")
    fun publishRedPack(@Field("cost") cost: Int,
                       @Field("duration") duration: Int,
                       @Field("number") number: Int,
                       @Field("title") title: String,
                       @Field("type") type: Int,
                       @Field("vid") vid:String): Observable<Any>

    /**
     * [POST] app/message/group/list
     *
     * 搭讪:会话列表
     */
    @FormUrlEncoded
    @POST("app/message/group/list")
    fun messageGroupList(@FieldMap map: Map<String, String>): Observable<NewMessageGroupEntityArray>

    /**
     * [POST] app/message/item/list
     *
     * 搭讪:会话列表
     */
    @FormUrlEncoded
    @POST("app/message/item/list")
    fun messageItemList(@FieldMap map: Map<String, String>): Observable<NewMessageItemEntityArray>

    /**
     * [POST] app/message/unread/count
     *
     * 消息中心未读数量
     */
    @FormUrlEncoded
    @POST("app/message/unread/count")
    fun unreadCount(@FieldMap map: Map<String, String>): Observable<MessageUnread>

    /**
     * [POST] app/slide/user/pickup
     *
     * 百媚生校验是否可以搭讪
     */
    @FormUrlEncoded
    @POST("app/slide/user/pickup")
    fun pickupPlayer(@FieldMap parameterMap: Map<String, String>): Observable<TeaseBean>

    /**
     * [] app/slide/list
     *
     * 获取百媚生列表
     */
    @FormUrlEncoded
    @POST("app/slide/list")
    fun getSlidePlayerList(@FieldMap parameterMap: Map<String, String>): Observable<PageBean<SwipeBean.SwipeItemUser>>

    /**
     * [] app/slide/user/like
     *
     *
     * 百媚生设置关注
     */
    @FormUrlEncoded
    @POST("app/slide/user/like")
    fun setPlayerStatusLike(@FieldMap parameterMap: Map<String, String>): Observable<SlideBean>

    /**
     * [] app/slide/user/dislike
     *
     *
     * 百媚生设置不喜欢
     */
    @FormUrlEncoded
    @POST("app/slide/user/dislike")
    fun setPlayerStatusDislike(@FieldMap parameterMap: Map<String, String>): Observable<SlideBean>

    /**
     * [] biz/buy/gift
     *
     *
     * 购买隐藏礼物
     */
    @FormUrlEncoded
    @POST("biz/buy/gift")
    fun buyMysteriousGift(@FieldMap parameterMap: Map<String, String>): Observable<Any>

    /**
     * [] pay/recharge/wx/app/order
     *
     *
     * 微信第三方平台充值下单
     */
    @FormUrlEncoded
    @POST("pay/recharge/wx/app/order")
    fun wechatQuickRecharge(@Field("sessionid") sessionid: String
                            ,@Field("amount") amount: String): Observable<JsonApi<WeixinOrderEntity>>

    /**
     * [] pay/unifiedorder
     *
     *
     * 微信充值下单
     */
    @FormUrlEncoded
    @POST("pay/unifiedorder")
    fun wxpay(@Field("sessionid") sessionid: String
              ,@Field("amount") amount: String): Observable<JsonApi<WeixinOrderEntity>>

    /**
     * [] pay/recharge/ali/app/order/v2
     *
     *
     * 支付宝充值下单
     */
    @FormUrlEncoded
    @POST("pay/recharge/ali/app/order/v2")
    fun alipay(@Field("sessionid") sessionid: String,
               @Field("platform") platform: Int,
               @Field("name") productId: String,
               @Field("amount") amount: String): Observable<JsonApi<AlipayOrderEntity>>

    /**
     * [POST] pay/recharge/option/list
     *
     *
     * 充值选项查询
     */
    @FormUrlEncoded
    @POST("pay/recharge/option/list")
    fun getRechargeOption(@Field("sessionid") sessionid: String,
                          @Field("platform") platform: Int): Observable<JsonApi<RechargeBean>>

    /**
     * [POST] pay/recharge/paypal/order
     *
     *
     * paypal下单
     */
    @FormUrlEncoded
    @POST("pay/recharge/paypal/order")
    fun paypal(@Field("sessionid") sessionid: String,@Field("productId") productId: String): Observable<JsonApi<PaypalOrderResult>>

    /**
     * [POST] usepackagetool
     *
     *
     * 使用小礼物包中的礼物
     */
    @FormUrlEncoded
    @POST("usepackagetool")
    fun useHornPackageTool(@Field("sessionid") sessionid: String,
                           @Field("toolid") toolid: String,
                           @Field("usetype") usetype: String,
                           @Field("content") content: String): Observable<JsonApi<Any>>

    /**
     * [POST] usepackagetool
     *
     *
     * 使用小礼物包中的礼物
     */
    @FormUrlEncoded
    @POST("usepackagetool")
    fun usePackageTool(@Field("sessionid") sessionid: String,
                       @Field("toolid") toolid: String,
                       @Field("usetype") usetype: String,
                       @Field("touser") touser: String,
                       @Field("number") number: String,
                       @Field("vid") vid: String,
                       @Field("pkId") pkId: String?,
                       @Field("fid") fid: String): Observable<JsonApi<Any>>

    /**
     * [POST] biz/buy/gift/combine/graffiti
     *
     *
     * 涂鸦礼物发言
     * content 涂鸦内容（必填）
     * vid 视频ID（必填）
     * giftid 礼物id（必填）
     * fromuser 发送用户id（必填）
     * category 分类（必填）
     */
    @FormUrlEncoded
    @POST("biz/buy/gift/combine/graffiti")
    fun graffiti(@FieldMap parameterMap: Map<String, String>): Observable<Any>

    /**
     * [POST] social/block
     *
     *
     * 拉黑
     */
    @FormUrlEncoded
    @POST("social/block")
    fun pullBlack(@FieldMap parameterMap: Map<String, String>): Observable<SlideBean>

    /**
     * [POST] social/unblock
     *
     *
     * 解除黑名单
     */
    @FormUrlEncoded
    @POST("social/unblock")
    fun unblock(@FieldMap parameterMap: Map<String, String>): Observable<SlideBean>

    /**
     * [POST] app/live/liveconfig/info
     *
     *
     * 直播间类型
     */
    @POST("app/live/liveconfig/info")
    fun liveType(): Observable<LiveType>

    /**
     * [POST] app/live/trtc/usersign
     *
     *
     * 直播间pk获取签名
     */
    @FormUrlEncoded
    @POST("app/live/trtc/usersign")
    fun trtcSign(@Field("name") name:String): Observable<TencentPkSign>

    /**
     * [POST] biz/wish/publish
     *
     *
     * 心愿单：提交隐藏礼物心愿单
     */
    @FormUrlEncoded
    @POST(WISH_PREFIX + "publish")
    fun publishWish(@FieldMap parameterMap: Map<String, String>): Observable<Any>

    /**
     * [POST] biz/wish/boost
     *
     *
     * 心愿单:提交助力
     */
    @FormUrlEncoded
    @POST(WISH_PREFIX + "boost")
    fun wishBoost(@FieldMap parametersMap: Map<String, String>): Observable<Any>

    /**
     * [POST] biz/wish/stop
     *
     *
     * 心愿单:马上点亮
     */
    @FormUrlEncoded
    @POST(WISH_PREFIX + "stop")
    fun wishStop(@FieldMap parametersMap: Map<String, String>): Observable<Any>

    /**
     * [POST] biz/wish/rank
     *
     *
     * 获取心愿单排行榜
     */
    @FormUrlEncoded
    @POST(WISH_PREFIX + "rank")
    fun getWishRank(@FieldMap parametersMap: Map<String, String>): Observable<PageBean<WishBoostBean>>

    /**
     * [POST] biz/wish/options
     *
     *
     * 心愿单礼物列表
     */
    @FormUrlEncoded
    @POST(WISH_PREFIX + "options")
    fun getWishOptionList(@FieldMap parametersMap: Map<String, String>): Observable<WishGiftBean>
}
