/*
 * Wraps backend endpoints of ApiService in functions that return RxJava Observables. Callers
 * either hand over a ready parameter map, which is forwarded unchanged, or pass typed arguments
 * that are packed here into a String-to-String HashMap, with fixed values such as page sizes
 * added. Calls made through httpApiNoEncryption put the session id from YZBApplication first,
 * while calls made through httpApi do not. Each service result goes to disposeOriginal, inherited
 * from HttpApi. The Alipay, PayPal and WeChat order calls use disposeOriginalNoThread instead.
 */
package com.valvivio.video.mvp.net

import com.brivatix.common.util.Logger
import com.valvivio.video.app.YZBApplication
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
import com.valvivio.video.mvp.net.base.HttpApi
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap

/**
 * 接口合集
 */
object IApi : HttpApi<ApiService>() {


    /**
     * get 请求示例
     */
    fun getAvatar(): Observable<Any> {
        // The paging values are fixed at offset 0 and count 10. They are stored as strings because
        // the map only holds String values.
        val map = HashMap<String, String>()
        map["start"] = "0"
        map["count"] = "10"
        return disposeOriginal(httpApi.getAvatar(map))
    }


    /**
     * Supplies ApiService as the service class to the HttpApi base. This is the only override in
     * the object.
     */
    override fun initService(): Class<ApiService> {
        return ApiService::class.java
    }


    /**
     * The platform, name and amount are passed on unchanged after the session id. The amount is a
     * String, so the caller decides its format.
     */
    fun alipay(platform: Int, name: String, amount: String): Observable<JsonApi<AlipayOrderEntity>> {
        return disposeOriginalNoThread(
                httpApiNoEncryption.alipay(YZBApplication.getSessionId(), platform, name, amount))
    }

    /**
     * This lookup uses disposeOriginal, unlike the order-creation calls next to it, which use
     * disposeOriginalNoThread.
     */
    fun getRechargeOption(platform: Int): Observable<JsonApi<RechargeBean>> {
        return disposeOriginal(
                httpApiNoEncryption.getRechargeOption(YZBApplication.getSessionId(), platform))
    }

    /**
     * Only the product id and the session id reach the service. The price is not sent from here.
     */
    fun paypal(productId: String): Observable<JsonApi<PaypalOrderResult>> {
        return disposeOriginalNoThread(httpApiNoEncryption.paypal(YZBApplication.getSessionId(), productId))
    }


    /**
     * Same shape as wechatQuickRecharge below, but it calls the wxpay service method.
     */
    fun wxpay(amount: String): Observable<JsonApi<WeixinOrderEntity>> {
        return disposeOriginalNoThread(
                httpApiNoEncryption.wxpay(YZBApplication.getSessionId(), amount))
    }


    /**
     * A literal "1" is always passed between toolid and touser, so callers cannot change it here.
     * pkId is the only nullable argument, and a null is passed to the service as it is.
     */
    fun usePackageTool(toolid: String, touser: String, number: String, vid: String, pkId: String?, fid: String): Observable<JsonApi<Any>> {
        return disposeOriginal(httpApiNoEncryption.usePackageTool(YZBApplication.getSessionId(), toolid, "1",
                touser, number, vid, pkId, fid))
    }


    fun getAssets(): Observable<MyAssetEntity> {
        return disposeOriginal(httpApi.getAssets())
    }


    /**
     * Values are converted with toString. For example, isUp false, number 10 and tid 42 become
     * "false", "10" and "42".
     */
    fun trendsVideoList(isUp: Boolean, number: Int, tid: Int): Observable<List<FindEntity>> {
        val parametersMap = HashMap<String, String>()
        parametersMap["up"] = isUp.toString()
        parametersMap["number"] = number.toString()
        parametersMap["tid"] = tid.toString()
        return disposeOriginal(httpApi.trendsVideoList(parametersMap))
    }


    /**
     * Builds the same three keys as trendsVideoList. Only the service method that is called
     * differs.
     */
    fun trendsFollowVideoList(isUp: Boolean, number: Int, tid: Int): Observable<List<FindEntity>> {
        val parametersMap = HashMap<String, String>()
        parametersMap["up"] = isUp.toString()
        parametersMap["number"] = number.toString()
        parametersMap["tid"] = tid.toString()

        return disposeOriginal(httpApi.trendsFollowVideoList(parametersMap))
    }


    /**
     * 使用喇叭贵族道具
     *
     * @param toolid
     */
    fun useHornPackageTool(toolid: String, content: String): Observable<JsonApi<Any>> {
        // Passes the same fixed "1" as usePackageTool, followed by the horn content text.
        return disposeOriginal(httpApiNoEncryption.useHornPackageTool(YZBApplication.getSessionId(), toolid, "1", content))
    }


    /**
     * 获取左滑右滑列表
     */
    fun getSlidePlayerList(map: Map<String, String>): Observable<PageBean<SwipeBean.SwipeItemUser>> {
        // The caller's map is sent as it is, with no keys added or checked here. The like, dislike
        // and pickup calls below do the same.
        return disposeOriginal(httpApi.getSlidePlayerList(map))
    }


    /**
     * 左滑支持
     */
    fun setPlayerStatusLike(map: Map<String, String>): Observable<SlideBean> {
        return disposeOriginal(httpApi.setPlayerStatusLike(map))
    }

    /**
     * 右滑不支持
     */
    fun setPlayerStatusDislike(map: Map<String, String>): Observable<SlideBean> {
        return disposeOriginal(httpApi.setPlayerStatusDislike(map))
    }


    /**
     * 勾搭
     */
    fun pickupPlayer(map: Map<String, String>): Observable<TeaseBean> {
        return disposeOriginal(httpApi.pickupPlayer(map))
    }


    /**
     * 获取许愿选项
     */
    fun getWishOptions(map: Map<String, String>): Observable<WishGiftBean> {
        // The wrapper's name differs from the service method it calls, getWishOptionList.
        return disposeOriginal(httpApi.getWishOptionList(map))
    }


    fun wishBoost(map: Map<String, String>): Observable<Any> {
        return disposeOriginal(httpApi.wishBoost(map))
    }


    /**
     * 发布愿望
     */
    fun publishWish(map: Map<String, String>): Observable<Any> {
        return disposeOriginal(httpApi.publishWish(map))
    }


    fun getWishRank(map: Map<String, String>): Observable<PageBean<WishBoostBean>> {
        return disposeOriginal(httpApi.getWishRank(map))
    }


    fun wishStop(map: Map<String, String>): Observable<Any> {
        return disposeOriginal(httpApi.wishStop(map))
    }


    fun graffiti(map: Map<String, String>): Observable<Any> {
        return disposeOriginal(httpApi.graffiti(map))
    }


    /**
     * 获取充值金额列表
     */
    fun getRechargeList(parametersMap: Map<String, String>): Observable<List<RechargeAward>> {
        // The whole award list comes back as one emission of a List, not one emission per item.
        return disposeOriginal(httpApi.getRechargeList(parametersMap))
    }

    /**
     * 领取充值奖励
     */
    fun receiveRechargeAward(parametersMap: Map<String, String>): Observable<Any> {
        return disposeOriginal(httpApi.receiveRechargeAward(parametersMap))
    }


    /**
     * 微信充值下单
     */
    fun wechatQuickRecharge(amount: String): Observable<JsonApi<WeixinOrderEntity>> {
        return disposeOriginalNoThread(httpApiNoEncryption.wechatQuickRecharge(YZBApplication.getSessionId(), amount))
    }


    /**
     * 获取贡献列表
     */
    fun contributorList(parametersMap: Map<String, String>): Observable<ContributorBean> {
        // The log line is written when the Observable is built, before any subscription. So it
        // appears even if the request is never run or later fails.
        Logger.i("OKHttpInterceptor", "contributorList -------------- ")

        return disposeOriginal(httpApi.contributorList(parametersMap))
    }


    /**
     * 转账
     */
    fun imAccountTransfer(toName: String, ecoin: String): Observable<TransferAccountBean> {
        // ecoin is a String, so the amount reaches the service exactly as the caller formatted it.
        val parametersMap = HashMap<String, String>()
        parametersMap["toName"] = toName
        parametersMap["ecoin"] = ecoin
        return disposeOriginal(httpApi.imAccountTransfer(parametersMap))
    }


    /**
     * 获取群成员列表
     *
     * @param anchorName 群id
     * @param start 起始
     */
    fun groupMemberList(anchorName: String, start: Int): Observable<Any> {
        // The page size is fixed at 20. For example, with start 40 the map holds anchorName, count
        // "20" and start "40".
        val map = HashMap<String, String>()
        map["anchorName"] = anchorName
        map["count"] = "20"
        map["start"] = start.toString()
        return disposeOriginal(httpApi.groupMemberList(map))
    }

    /**
     * 拉黑用户
     */
    fun pullBlack(name: String): Observable<SlideBean> {
        // The name is sent under the key name. unblock below builds the identical map.
        val map = HashMap<String, String>()
        map["name"] = name
        return disposeOriginal(httpApi.pullBlack(map))
    }


    /**
     * 检测可否单聊
     */
    fun imSendPermission(toName: String): Observable<SingleChatPermission> {
        // The type is always PERSONAL, so this checks only one-to-one chat, with the target under
        // the key to.
        val map = HashMap<String, String>()
        map["to"] = toName
        map["type"] = "PERSONAL"
        return disposeOriginal(httpApi.imSendPermission(map))
    }


    /**
     * 未读消息数量
     */
    fun unreadCount(): Observable<MessageUnread> {
        // An empty map is still sent, because the service method takes a map argument.
        val map = HashMap<String, String>()
        return disposeOriginal(httpApi.unreadCount(map))
    }


    /**
     * 取消拉黑
     */
    fun unblock(name: String): Observable<SlideBean> {
        val map = HashMap<String, String>()
        map["name"] = name
        return disposeOriginal(httpApi.unblock(map))
    }


    /**
     * 查询聊天内容
     *
     * @param start 起始从0开始
     * @param msgId 互动消息id
     * @param id 消息id 上拉传数组第一个id值，下拉传数组最后一个id值
     */
    fun messageItemList(start: Int, msgId: String, id: String): Observable<NewMessageItemEntityArray> {
        // Uses the same fixed page size of 20 as groupMemberList. All four values go into a single
        // map, with start converted from Int.
        val map = HashMap<String, String>()
        map["count"] = "20"
        map["start"] = start.toString()
        map["msgId"] = msgId
        map["id"] = id
        return disposeOriginal(httpApi.messageItemList(map))
    }


    /**
     * 神秘人礼物
     */
    fun buyMysteriousGift(map: Map<String, String>): Observable<Any> {
        return disposeOriginal(httpApi.buyMysteriousGift(map))
    }


    /**
     * 互动信息列表
     */
    fun messageGroupList(): Observable<NewMessageGroupEntityArray> {
        val map = HashMap<String, String>()
        return disposeOriginal(httpApi.messageGroupList(map))
    }


    /**
     * 我看过的视频列表
     *
     */
    fun getMyViewedVideoList(
            @FieldMap parametersMap: Map<String, String>
    ): Observable<PageBean<MyViewedVideoEntity>> {
        // The map is forwarded unchanged. The @FieldMap annotation on this parameter does not
        // change what is passed.
        return disposeOriginal(httpApi.getMyViewedVideoList(parametersMap))
    }


    /**
     * 通过vid删除观看记录
     *
     */
    fun deleteMyViewedVideoById(
            @FieldMap parametersMap: Map<String, String>
    ): Observable<Any> {
        // Removes one viewing record. The caller's map decides which video it is.
        return disposeOriginal(httpApi.deleteMyViewedVideoById(parametersMap))
    }


    /**
     * 清空观看记录
     *
     */
    fun clearMyViewedRecord(
            @FieldMap parametersMap: Map<String, String>
    ): Observable<Any> {
        return disposeOriginal(httpApi.clearMyViewedRecord(parametersMap))
    }


    /**
     * 发送红包
     *
     * @param cost 单个红包金币
     * @param duration 持续时间
     * @param number 红包个数
     * @param title 红包上标题
     * @param type 红包类型
     * @param vid vid
     */
    fun publishRedPack(@Field("cost") cost: Int,
                       @Field("duration") duration: Int,
                       @Field("number") number: Int,
                       @Field("title") title: String,
                       @Field("type") type: Int,
                       @Field("vid") vid: String
    ): Observable<Any> {

        // The six arguments are forwarded in the same order and keep their types; none go through
        // a map.
        return disposeOriginal(httpApi.publishRedPack(cost, duration, number, title, type, vid))
    }


    /**
     * 删除视频
     *
     * @param parametersMap
     */
    fun videoDel(parametersMap: Map<String, String>): Observable<Any> {
        return disposeOriginal(httpApi.videoDel(parametersMap))
    }

    fun liveType(): Observable<LiveType> {
        // Takes no parameters and passes none.
        return disposeOriginal(httpApi.liveType())
    }

    fun toggleSeat(@Field("showSeat") showSeat: Boolean, @Field("vid") vid: String): Observable<Any> {
        // showSeat stays a Boolean here, unlike the map-based calls, which convert their values to
        // strings.
        return disposeOriginal(httpApi.toggleSeat(showSeat, vid))
    }

    fun trtcSign(name: String): Observable<TencentPkSign> {
        // Only the name is sent. The signature data comes back inside a TencentPkSign.
        return disposeOriginal(httpApi.trtcSign(name))
    }
}
