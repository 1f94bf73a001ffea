/*
 * Wraps the gateway IUserService calls for user profiles, identity videos, assets, awards, props,
 * messages, recharge rewards, cash-out and logout. Each method packs its arguments into a fresh
 * HashMap and returns the service Observable unchanged. The two user-info lookups also copy each
 * received UserInfoEntity into the local Room user table through store, so the cache is written as
 * a side effect for whoever subscribes. None of these methods applies subscribeOn or observeOn,
 * and none uses makeBasicParams, so the caller chooses the threads.
 */
package com.talteren.network.repository

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils
import com.talteren.network.bean.AwardListEntity
import com.talteren.network.bean.CashStatusEntity
import com.talteren.network.bean.MyAssetEntity
import com.talteren.network.bean.PackageToolEntity
import com.talteren.network.bean.RechargeInfo
import com.talteren.network.bean.RecommendComment
import com.talteren.network.bean.UserLevelEntity
import com.talteren.network.response.IdentifyEntity
import com.talteren.network.response.UserInfoEntity
import com.talteren.network.room.NetworkDatabase
import com.talteren.network.room.entities.DBUserEntity
import com.talteren.network.services.IUserService

import io.reactivex.Observable

import kotlin.jvm.JvmStatic

object UserRepository : BaseRepository() {
    /**
     * This getter is re-evaluated on every access and builds a new proxy from the gateway Retrofit
     * each time.
     */
    private val mIUserService: IUserService
        get() {
            return EVBaseNetworkClient.getInstance()
                .getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.getApplicationContext()))
                .create(IUserService::class.java)
        }


    /** A user looked up again replaces its row (the table's insert aborts on a known user_id). */
    @Synchronized
    private fun store(entity: DBUserEntity) {
        // @Synchronized on the object makes the lookup and the following insert or update a single
        // step. Without it, two lookups of the same user on different threads could both find no
        // row and both insert.
        val dao = NetworkDatabase.getDatabase().userInfoDao()
        if (dao.selectUserInfoByUserId(entity.userId).isEmpty()) dao.insertDBUserEntity(entity) else dao.updateDBUserEntity(entity)
    }

    /**
     *
     * 获取用户信息接口
     *
     * @param name 用户名称
     * @param anchorName 主播名称
     */
    @JvmStatic
    fun getUserInfoByName(
        name: String?,
        anchorName: String? = null
    ): Observable<UserInfoEntity> {
        val params = HashMap<String, Any?>()
        params["name"] = name ?: ""
        params["field"] = "all"
        params["anchorName"] = anchorName ?: ""
        // doOnNext runs store before the entity reaches the subscriber. If the database write
        // throws, RxJava turns that into onError and the subscriber never receives the user. Null
        // fields are stored as empty strings.
        return mIUserService.getUserInfo(params)
            .doOnNext { i ->
                store(DBUserEntity(
                    i.name ?: "", i.imUser ?: "", i.nickname ?: "", i.avatar ?: "", i.sex ?: "", i?.birthday ?: ""
                ))
            }
    }

    /**
     *
     * 获取用户信息接口
     *
     * @param imId 用户im用户id
     */
    @JvmStatic
    fun getUserInfoByImId(imId: String?): Observable<UserInfoEntity> {
        val params = HashMap<String, Any?>()
        params["imuser"] = imId ?: ""
        params["field"] = "all"
        // This follows the same caching path as getUserInfoByName, but the lookup is keyed by the
        // IM user id. A null imId is sent as an empty string rather than left out.
        return mIUserService.getUserInfo(params)
            .doOnNext { i ->
                store(DBUserEntity(
                    i.name ?: "",
                    i.imUser ?: "",
                    i.nickname ?: "",
                    i.avatar ?: "",
                    i.sex ?: "",
                    i?.birthday ?: ""
                ))
            }
    }

    /**
     *获取视频认证信息
     */
    @JvmStatic
    fun getIdentifyInfo(name: String, vid: String): Observable<IdentifyEntity> {
        val params = HashMap<String, Any>()
        params["name"] = name
        params["vid"] = vid
        return mIUserService.getUserIdentifyInfo(params)
    }

    /**
     *获取认证的视频
     */
    @JvmStatic
    fun getUserIdentify(name: String, vid: String, price: String): Observable<Any?> {
        val params = HashMap<String, Any>()
        params["name"] = name
        params["vid"] = vid
        params["price"] = price
        return mIUserService.getUserIdentify(params)
    }

    /**
     * 用户资产接口
     */
    @JvmStatic
    fun assets(): Observable<MyAssetEntity> {
        val params = HashMap<String, Any>()
        return mIUserService.assets(params)
    }

    /**
     * 获取奖励列表接口
     */
    @JvmStatic
    fun getAwardList(): Observable<java.util.ArrayList<AwardListEntity>> {
        val params = HashMap<String, Any>()
        // This uses the same fixed awardType of 1 as receiveAward, so the list and the claim use
        // the same award type value.
        params["awardType"] = 1
        return mIUserService.getAwardList(params)
    }

    /**
     * 领取徽章身份接口
     */
    @JvmStatic
    fun receiveAward(): Observable<Any> {
        val params = HashMap<String, Any>()
        params["awardType"] = 1
        return mIUserService.receiveAward(params)
    }

    /**
     * 用户等级信息接口
     */
    @JvmStatic
    fun getUserLevel(): Observable<UserLevelEntity> {
        val params = HashMap<String, Any>()
        return mIUserService.getUserLevel(params)
    }

    /**
     * 获取用户道具信息接口
     */
    @JvmStatic
    fun getUserToolInfo(type: String?): Observable<PackageToolEntity?> {
        val params = HashMap<String, Any?>()
        // A null type is sent as an empty string, so the key is always present in the request.
        params["type"] = type ?: ""
        return mIUserService.getUserToolInfo(params)
    }

    /**
     * 发送消息
     *
     * @param content 消息内容
     * @param vid  视频id
     */
    @JvmStatic
    fun sendBarrage(content: String?, vid: String?): Observable<Any?> {
        val params = HashMap<String, Any?>()
        params["content"] = content ?: ""
        params["vid"] = vid ?: ""
        return mIUserService.sendBarrage(params)
    }

    /**
     * 发送世界瞭望
     *
     * @param content 消息内容
     */
    @JvmStatic
    fun sendWorldhorn(content: String?): Observable<Any?> {
        val params = HashMap<String, Any?>()
        params["content"] = content ?: ""
        return mIUserService.sendWorldhorn(params)
    }

    @JvmStatic
    fun getCommentQuickList(): Observable<ArrayList<RecommendComment?>?> {
        return mIUserService.getCommentQuickList(HashMap())
    }

    /**
     * Like appUserLogout, this method adds the session id itself from LoginCache. With no session,
     * the key is sent as an empty string.
     */
    fun getRechargeAwardInfo(
            
    ): Observable<ArrayList<RechargeInfo>> {
        val params = HashMap<String, String>()
        params["sessionid"] = LoginCache.getSessionId() ?: ""

        return mIUserService.getRechargeAwardInfo(params)
    }

    fun receiveRechargeAward(
        optionId: String
    ): Observable<Any> {
        val params = HashMap<String, String>()
        params["optionId"] = optionId
        return mIUserService.receiveRechargeAward(params)
    }

    /**
     * 申请提现接口
     *
     * @param mSmsId	短信验证ID
     * @param smsCode	短信验证码
     * @param amount	提现金额
     * @param cardId	对应提现方式的id
     */
    fun appCash(
            mSmsId: String,
            smsCode: String,
            amount: String,
            cardId: String
    ): Observable<CashStatusEntity> {
        // All four values are passed through as given, with no null handling or checks, and the
        // amount stays a string.
        val params = HashMap<String, String>()
        params["smsId"] = mSmsId
        params["smsCode"] = smsCode
        params["amount"] = amount
        params["cardId"] = cardId
        return mIUserService.appCash(params)
    }


    /**
     * 退出登录
     */
    fun appUserLogout(): Observable<Any> {
        val params = HashMap<String, Any>()
        // The session id is read when this method is called, not when the Observable is
        // subscribed, so a later change in LoginCache does not affect this request.
        params["sessionid"] = LoginCache.getSessionId() ?: ""
        return mIUserService.appUserLogout(params)
    }

}
