/*
 * Forwards follow, wish, server-time and game-list requests to a CommonLotusService proxy on the
 * gw host. The proxy is built lazily once and then reused, so the host is read only on first use.
 * followAnchor builds its own three-field map from the login session. Every other method appends
 * the common parameters into the caller's mutable map in place before sending it.
 */
package com.lorvedor.module.livestudio.net.common

import androidx.collection.ArrayMap

import com.lorvedor.module.livestudio.bean.activity.game.GameInPlayerEntity
import com.lorvedor.module.livestudio.bean.common.AnchorFollowEntity
import com.lorvedor.module.livestudio.bean.common.SystemTimeEntity
import com.lorvedor.module.livestudio.bean.wish.WishBoostBean
import com.lorvedor.module.livestudio.bean.wish.WishGiftOptionEntity
import com.lorvedor.module.livestudio.net.CommonParamsUtils
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.PageBean

import io.reactivex.Observable

object CommonLotusRepository {

    /**
     * The default lazy mode is synchronized, so the first access from any thread creates the proxy
     * exactly once. A later change to the gw host is not picked up.
     */
    private val lotusService by lazy {
        EVBaseNetworkClient.instance.getGwRetrofit(
            HostUtils.getGwHost(
                EVBaseNetworkClient.applicationContext
            )
        ).create(CommonLotusService::class.java)
    }

    /**
     * Only sessionid, name and vid are sent here. Unlike the other methods, no common parameters
     * are appended.
     */
    fun followAnchor(vid: String?, name: String?): Observable<AnchorFollowEntity> {
        val map = ArrayMap<String, String>()
        // Retrofit rejects null @FieldMap values, so each nullable input is sent as an empty
        // string instead. For example, a logged-out user with a null session ID still sends a
        // sessionid key with no value.
        map["sessionid"] = LoginCache.sessionId ?: ""
        map["name"] = name ?: ""
        map["vid"] = vid ?: ""
        return lotusService.followAnchor(map)
    }

    /**
     * 许愿礼物选项
     */
    fun getWishOptions(param: MutableMap<String, String>): Observable<WishGiftOptionEntity> {
        CommonParamsUtils.appendCommonParams(param)
        return lotusService.getWishOptions(param)
    }

    /**
     * 发布许愿
     */
    fun publishWish(param: MutableMap<String, String>): Observable<Any> {
        // The Observable<Any> result gives callers no typed fields, only success or error.
        CommonParamsUtils.appendCommonParams(param)
        return lotusService.publishWish(param)
    }

    /**
     * 获取许愿榜
     */
    fun getWishRank(param: MutableMap<String, String>): Observable<PageBean<WishBoostBean>> {
        CommonParamsUtils.appendCommonParams(param)
        return lotusService.getWishRank(param)
    }

    /**
     * 加速
     */
    fun wishBoost(param: MutableMap<String, String>): Observable<Any> {
        CommonParamsUtils.appendCommonParams(param)
        return lotusService.wishBoost(param)
    }

    /**
     * 提前结束
     */
    fun wishStop(param: MutableMap<String, String>): Observable<Any> {
        CommonParamsUtils.appendCommonParams(param)
        return lotusService.wishStop(param)
    }

    /**
     * The common parameters are added to the map before the server time is requested.
     */
    fun getSystemTime(map: MutableMap<String, String>): Observable<SystemTimeEntity> {
        CommonParamsUtils.appendCommonParams(map)
        return lotusService.getSystemTime(map)
    }

    /**
     * The repository name says Selector but the service method says Selection. Both refer to the
     * same endpoint, app/game/list.
     */
    fun getGameSelectorList(map: MutableMap<String, String>): Observable<List<GameInPlayerEntity>> {
        CommonParamsUtils.appendCommonParams(map)
        return lotusService.getGameSelectionList(map)
    }
}
