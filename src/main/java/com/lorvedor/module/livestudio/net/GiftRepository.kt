/*
 * Builds key-value request maps for live-room gifts, backpack items, recharge and payment tokens,
 * guardians, fan groups, room managers, contribution rankings, red packets and tasks, and hands
 * each map to a GiftService created against one of two gateway hosts. A typical method reads the
 * current session id from LoginCache, adds its own arguments as strings, leaves out optional keys
 * when their value is empty, and returns the service's Observable without subscribing to it. The
 * gwService and appgwService getters hold no state: they resolve a host and build a service on
 * every read. The login state in LoginCache is therefore the only input the methods share, and no
 * request runs until the caller subscribes.
 */
package com.lorvedor.module.livestudio.net

import android.text.TextUtils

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
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.MyAssetEntity
import com.talteren.network.bean.PageBean
import com.talteren.network.bean.PopularRedPackUser

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Deprecated("")
object GiftRepository {

    /**
     * Computed on every read rather than stored: each access looks up the gw host from the
     * application context, gets the matching Retrofit from EVBaseNetworkClient and creates a new
     * GiftService proxy, so whatever host HostUtils returns at call time is the one used.
     */
    private val gwService: GiftService
        get() {
            // The host has to be resolved first because getGwRetrofit takes it as its argument.
            val gwRetrofit = EVBaseNetworkClient.getInstance().getGwRetrofit(
                HostUtils.getGwHost(
                    EVBaseNetworkClient.getApplicationContext()
                )
            )
            // Both getters create the same GiftService interface, so which backend a call reaches
            // depends only on which getter the method uses.
            return gwRetrofit.create(GiftService::class.java)
        }

    /**
     * Same pattern against the app gateway; the backpack, noble, sendGift, recharge and
     * payment-token, guardian purchase and sendRedEnvelope calls go through here.
     */
    private val appgwService: GiftService
        get() {
            return EVBaseNetworkClient.getInstance().getAppgwRetrofit(
                HostUtils.getAppgwHost(
                    EVBaseNetworkClient.getApplicationContext()
                )
            )
                .create(GiftService::class.java)
        }

    /**
     * A null anchorName, like a null session id, is sent as an empty value instead of dropping the
     * key, so the map always carries both keys.
     */
    fun guardianOptions(anchorName: String?): Observable<GuardianOptionsResponse> {
        val map = HashMap<String, String>()
        // Every builder that adds sessionid uses this fallback, so a missing login never throws
        // here and the request goes out with an empty value.
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["anchorName"] = anchorName ?: ""
        return gwService.guardianOptions(map)
    }

    /**
     * Same parameter shape as guardianOptions, answered by the fans endpoint with a
     * FansOptionsResponse.
     */
    fun fansOptions(anchorName: String?): Observable<FansOptionsResponse> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["anchorName"] = anchorName ?: ""
        return gwService.fansOptions(map)
    }

    /**
     * 礼物信息 -- 背包
     */
    fun packageGift(
        is_anchor: String,
        fid: String
    ): Observable<BaseResponse<PageBean<PackageGift>>> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        // The window is fixed at offset 0 and 100 entries with no paging argument, so only the
        // first 100 backpack items are requested.
        map["start"] = "0"
        map["count"] = "100"
        map["is_anchor"] = is_anchor
        // TextUtils.isEmpty is true for null and for an empty string, so an empty fid leaves the
        // key out and the map holds the four fixed keys; a non-empty fid makes five.
        if (!TextUtils.isEmpty(fid)) {
            map["fid"] = fid
        }
        return appgwService.packageGift(map)
    }

    /**
     * 获取贵族信息
     */
    fun nobleInfo(): Observable<BaseResponse<NobleResponse>> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        return appgwService.nobleInfo(map)
    }

    /**
     * name is required and sent as given.
     */
    fun simpleUserInfo(name: String): Observable<SimpleUserInfo> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["name"] = name
        return gwService.simpleUserInfo(map)
    }

    /**
     * 背包礼物请求
     */
    fun usePackageGift(
        toolid: String,
        usetype: String,
        vid: String,
        number: String,
        touser: String,
        pkId: String,
        fid: String
    ): Observable<BaseResponse<Any>> {
        // With the session key the map can hold eight keys; pkId and fid are added only when
        // non-empty, so a call without either sends six.
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["toolid"] = toolid
        map["usetype"] = usetype
        map["vid"] = vid
        map["number"] = number
        map["touser"] = touser
        if (!TextUtils.isEmpty(pkId)) {
            map["pkId"] = pkId
        }
        if (!TextUtils.isEmpty(fid)) {
            map["fid"] = fid
        }
        return appgwService.usePackageGift(map)
    }

    /**
     * 背包礼物请求-修改昵称-
     */
    fun usePackageGift(
        toolid: String,
        usetype: String,
        nickname: String
    ): Observable<BaseResponse<Any>> {
        // Overload hitting the same endpoint as the gift variant; the two differ only in which
        // keys go into the map, here nickname instead of the target, count and room keys.
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["toolid"] = toolid
        map["usetype"] = usetype
        map["nickname"] = nickname
        return appgwService.usePackageGift(map)
    }

    /**
     * 背包礼物请求-修改跑道-
     */
    fun usePackageGiftRunway(
        toolid: String,
        usetype: String,
        content: String
    ): Observable<BaseResponse<Any>> {
        // Same endpoint again with content as the extra key; it needs its own name because a
        // second (String, String, String) overload would clash with the nickname variant.
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["toolid"] = toolid
        map["usetype"] = usetype
        map["content"] = content
        return appgwService.usePackageGift(map)
    }

    /**
     * 用余额直接的赠送礼物。
     */
    fun sendGift(
        goodsid: String,
        number: String,
        vid: String?,
        name: String?,
        pkId: String?
    ): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["goodsid"] = goodsid
        // Null vid and name become empty values, while pkId is treated as optional and checked
        // before it is added.
        map["vid"] = vid ?: ""
        map["name"] = name ?: ""
        map["number"] = number
        if (!TextUtils.isEmpty(pkId)) {
            // The key here is pk_id, whereas usePackageGift and buyMysteriousGift send pkId; the
            // elvis is there only for the compiler, since isEmpty does not smart-cast pkId to
            // non-null.
            map["pk_id"] = pkId ?: ""
        }
        return appgwService.sendGift(map)
    }

    /**
     * 用余额直接的赠送礼物。
     */
    fun sendGiftFromUserCenter(
        goodsid: String,
        number: String,
        name: String?
    ): Observable<BaseResponse<Any>> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        // Sends the camel-case key goodsId and a fixed type of "1", unlike sendGift's goodsid, and
        // goes to its own endpoint.
        map["goodsId"] = goodsid
        map["vid"] = name ?: ""
        map["name"] = name ?: ""
        map["number"] = number
        map["type"] = "1"
        return appgwService.sendGiftFromUserCenter(map)
    }

    /**
     * Returns an untyped Observable<Any> from the gw gateway, so callers interpret the payload
     * themselves; pkId is optional as in usePackageGift.
     */
    fun buyMysteriousGift(
        giftId: String,
        giftNum: String,
        vid: String,
        name: String,
        pkId: String
    ): Observable<Any> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["giftId"] = giftId
        map["vid"] = vid
        map["name"] = name
        map["giftNum"] = giftNum
        if (!TextUtils.isEmpty(pkId)) {
            map["pkId"] = pkId
        }
        return gwService.buyMysteriousGift(map)
    }


    /**
     * Passes the caller's map through unchanged: no sessionid is added here, so any session key
     * has to come from the caller.
     */
    fun sendGraffiti(params: HashMap<String, String>): Observable<Any> {
        return gwService.sendGraffiti(params)
    }

    fun getRechargeOption(platform: Int): Observable<BaseResponse<RechargeBean>> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        // platform is sent as its decimal text, e.g. 2 becomes "2"; getAliToken encodes it the
        // same way.
        map["platform"] = platform.toString()
        return appgwService.getRechargeOption(map)
    }


    fun getAliToken(
        platform: Int,
        name: String,
        amount: String
    ): Observable<BaseResponse<AliTokenResponse>> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["platform"] = platform.toString()
        map["name"] = name
        map["amount"] = amount
        return appgwService.getAliToken(map)
    }

    /**
     * Only the amount travels with the session, in whatever string form the caller passes.
     */
    fun getWxToken(amount: String): Observable<BaseResponse<WxTokenResponse>> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["amount"] = amount
        return appgwService.getWxToken(map)
    }

    fun getPalPayToken(productId: String): Observable<BaseResponse<PalPayTokenResponse>> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["productId"] = productId
        return appgwService.getPalPayToken(map)
    }

    /**
     * orderId and nonce are both required; the response body is a plain string wrapped in
     * BaseResponse.
     */
    fun getPalPayTransaction(
        orderId: String,
        nonce: String
    ): Observable<BaseResponse<String>> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["orderId"] = orderId
        map["nonce"] = nonce
        return appgwService.getPalPayTransaction(map)
    }


    /**
     * Same parameters as getWxToken but a different endpoint, returning a WeixinOrderEntity.
     */
    fun wechatQuickRecharge(amount: String): Observable<BaseResponse<WeixinOrderEntity>> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["amount"] = amount
        return appgwService.wechatQuickRecharge(map)
    }

    /**
     * 开通守护
     */
    fun buyGuardian(
        to_user: String,
        guardianid: String,
        vid: String
    ): Observable<BaseResponse<OpenGuardSuccess>> {
        // vid is optional: with an empty vid the request carries only session, to_user and
        // guardianid.
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["to_user"] = to_user
        map["guardianid"] = guardianid
        if (!TextUtils.isEmpty(vid)) {
            map["vid"] = vid
        }
        return appgwService.buyGuardian(map)
    }

    fun buyFansGroup(
        anchorName: String,
        type: String,
        vid: String
    ): Observable<OpenFansSuccess> {
        // Unlike buyGuardian this goes through the gw gateway and returns the body directly rather
        // than a BaseResponse; vid is likewise omitted when empty.
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["anchorName"] = anchorName
        map["type"] = type
        if (!TextUtils.isEmpty(vid)) {
            map["vid"] = vid
        }
        return gwService.buyFansGroup(map)
    }

    fun fansList(anchorName: String, count: Int, start: Int): Observable<FansList> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["anchorName"] = anchorName
        // count and start are sent as decimal strings, e.g. count = 20 and start = 40 send "20"
        // and "40", with no range check on either.
        map["count"] = count.toString()
        map["start"] = start.toString()
        return gwService.fansList(map)
    }

    /**
     * Same parameters and conversion as fansList, against the guard list endpoint and typed as a
     * PageBean of members.
     */
    fun guardList(anchorName: String, count: Int, start: Int): Observable<PageBean<GuardListMember>> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["anchorName"] = anchorName
        map["count"] = count.toString()
        map["start"] = start.toString()
        return gwService.guardList(map)
    }

    fun roomManagerList(): Observable<RoomManager> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        return gwService.roomManagerList(map)
    }

    fun setRoomManager(name: String, superManager: Boolean): Observable<BooleanBean> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["name"] = name
        // Boolean.toString gives "true" or "false", which is what superManager carries;
        // deleteRoomManager encodes it the same way.
        map["superManager"] = superManager.toString()
        return gwService.setRoomManager(map)
    }

    fun deleteRoomManager(
        name: String?,
        superManager: Boolean
    ): Observable<BooleanBean> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        // A null name is sent as an empty value rather than rejected.
        map["name"] = name ?: ""
        map["superManager"] = superManager.toString()
        return gwService.deleteRoomManager(map)
    }

    fun sendRedPack(
        cost: String,
        duration: String,
        number: String,
        title: String,
        type: String,
        vid: String
    ): Observable<Any> {
        // All six values are strings passed through unchanged; no numeric check is made on cost,
        // duration or number.
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["cost"] = cost
        map["duration"] = duration
        map["number"] = number
        map["title"] = title
        map["type"] = type
        map["vid"] = vid
        return gwService.sendRedPack(map)
    }

    fun contributorList(
        name: String,
        type: String,
        start: String,
        count: String,
        displaySurpass: String
    ): Observable<ContributionListResponse> {
        // The paging values arrive already as strings, unlike fansList and guardList, which
        // convert Ints.
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["name"] = name
        map["type"] = type
        map["start"] = start
        map["count"] = count
        map["displaySurpass"] = displaySurpass
        return gwService.contributorList(map)
    }

    fun spikeContributorListInfo(
        rankName: String,
        type: String,
        anchorName: String,
        vid: String
    ): Observable<SpikeContributionInfo> {
        // spikeContributorList below sends these same four keys plus ecoin and seat.
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["rankName"] = rankName
        map["type"] = type
        map["anchorName"] = anchorName
        map["vid"] = vid
        return gwService.spikeContributorListInfo(map)
    }


    fun livingOnlineList(
        name: String,
        vid: String
    ): Observable<ContributionListResponse> {
        // Unlike the other methods that build their own map, no sessionid is added; name and vid
        // are the only keys.
        val map = HashMap<String, String>()
        map["name"] = name
        map["vid"] = vid
        // The only method here that sets schedulers: the request subscribes on the IO pool and
        // delivers on the Android main thread, while every other method returns the service
        // Observable as it is.
        return gwService.livingOnlineList(map).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun spikeContributorList(
        ecoin: String,
        seat: String,
        vid: String,
        rankName: String,
        type: String,
        anchorName: String
    ): Observable<SpikeResponse> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["ecoin"] = ecoin
        map["seat"] = seat
        map["rankName"] = rankName
        map["type"] = type
        map["anchorName"] = anchorName
        map["vid"] = vid
        return gwService.spikeContributorList(map)
    }


    /**
     * 贡献榜设置
     */
    fun contributorListSetting(): Observable<ContributionNumBean> {
        // Sends nothing but the session.
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        return gwService.contributorListSetting(map)
    }

    /**
     * 领取贵族标识领取
     */
    fun receiveNoble(): Observable<BaseResponse<Boolean>> {
        // receiveNoble and checkReceiveNoble send identical maps and differ only in endpoint and
        // response type.
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        return appgwService.receiveNoble(map)
    }

    /**
     * 领取贵族标识领取校验
     */
    fun checkReceiveNoble(): Observable<BaseResponse<ReceiveNobleResponse>> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        return appgwService.checkReceiveNoble(map)
    }

    /**
     * 直播任务
     */
    fun anchorTask(name: String?): Observable<ArrayList<AnchorTask>> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        // A null name becomes an empty value; the result is a bare ArrayList, not wrapped in
        // BaseResponse.
        map["name"] = name ?: ""
        return gwService.anchorTask(map)
    }

    /**
     * 任务中心
     */
    fun myTask(): Observable<MyTask> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        return gwService.myTask(map)
    }

    /**
     * 修改视频价格
     */
    fun changeVideoPrice(vid: String, price: String): Observable<Any> {
        // price is passed as text with no validation here.
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["vid"] = vid
        map["price"] = price
        return gwService.changeVideoPrice(map)
    }


    /**
     * 获取 咪咪哒 信息
     */
    fun getCountDownMeMeDaGiftInfo(vid: String): Observable<CountDownMeMeDaEntity> {
        // The public name differs from the service method it calls, getMeMeDaGiftInfo.
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["vid"] = vid
        return gwService.getMeMeDaGiftInfo(map)
    }


    fun sendRedEnvelope(
        vid: String?,
        ecoin: Int,
        count: Int,
        title: String
    ): Observable<MyAssetEntity> {
        // The only map typed String to Any: ecoin and count are stored as Int objects, so how they
        // are encoded depends on the GiftService declaration rather than on a toString here.
        val map = HashMap<String, Any>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["vid"] = vid ?: ""
        map["ecoin"] = ecoin
        map["count"] = count
        map["title"] = title
        return appgwService.sendRedEnvelope(map)
    }

    fun openRedEnvelope(vid: String?, code: String?): Observable<PopularRedPackUser> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["vid"] = vid ?: ""
        map["code"] = code ?: ""
        // A null vid or code is sent as an empty value.
        return gwService.openRedEnvelope(map)
    }

    fun startFansTask(vid: String): Observable<LongBean> {
        val map = HashMap<String, String>()
        map["sessionid"] = LoginCache.sessionId ?: ""
        // vid is required and sent as given.
        map["vid"] = vid
        return gwService.startFansTask(map)
    }

}
