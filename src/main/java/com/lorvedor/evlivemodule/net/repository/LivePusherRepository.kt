/*
 * Wraps a LivePusherService on the gateway host for an anchor's live room: prepare, start,
 * heartbeat, stop and fetching a TRTC signature. Some calls send typed body objects
 * (PrepareLiveBody, StartLiveBody, LiveHeartbeatsBody) and others send parameter maps. The two
 * startLive overloads take different paths: one uses a StartLiveBody, the other a map. Unlike
 * LinkMicRepository, this object does not extend BaseRepository and adds no session id itself.
 * Each method only builds the request and returns the service's Observable.
 */
package com.lorvedor.evlivemodule.net.repository

import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.enums.LivePermission
import com.lorvedor.evlivemodule.net.bean.TRTCSignEntity
import com.lorvedor.evlivemodule.net.body.request.live.LiveHeartbeatsBody
import com.lorvedor.evlivemodule.net.body.request.live.PrepareLiveBody
import com.lorvedor.evlivemodule.net.body.request.live.StartLiveBody
import com.lorvedor.evlivemodule.net.enums.LiveQuality
import com.lorvedor.evlivemodule.net.enums.LiveStatus
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.evlivemodule.net.response.StartLiveEntity
import com.lorvedor.evlivemodule.net.service.LivePusherService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.util.LoginCache
import com.brivatix.common.HostUtils

import io.reactivex.Observable

/**
 * 直播间Repository
 */
object LivePusherRepository {

    /**
     * The getter runs on every access, so a service is created per request with the current
     * gateway host.
     */
    private val miLiveService: LivePusherService
        get() = EVBaseNetworkClient.instance.getGwRetrofit(HostUtils.getGwHost(EVBaseNetworkClient.applicationContext))
            .create(LivePusherService::class.java)

    /**
     * 创建直播间
     */
    @JvmStatic
    fun prepareLive(isLiveTransform: Boolean): Observable<PrepareLiveEntity> {
        val requestBody = PrepareLiveBody()
        // The orientation-switch flag is the only field this method sets on the body.
        requestBody.setLiveTransform(isLiveTransform)
        return miLiveService.prepareLive(requestBody)
    }

    /**
     * Short startLive overload with every option fixed: a constant title, no activity or notice,
     * no orientation switching, public permission, price "0", normal quality and no fan
     * notification.
     */
    @JvmStatic
    fun  startLive(vid: String): Observable<StartLiveEntity>{
        val requestBody = StartLiveBody()
        requestBody.vid = vid
        requestBody.title = "188正在直播，快来"
        requestBody.activityId = null
        requestBody.isLiveTransform = false
        requestBody.noticeId = null
        requestBody.permission = LivePermission.PUBLIC.type.toString()
        requestBody.price = "0"
        requestBody.quality = LiveQuality.NORMAL.type
        requestBody.isNotifyFans = false

        return miLiveService.startLive(requestBody)
    }

    fun videopayswitch() {

    }

    /**
     * 开始直播
     * @param vid 直播间id
     * @param title 开播公告
     * @param livePermission 权限
     * @param price 价格
     * @param activityId 活动
     * @param noticeId 通告
     * @param isNotifyFans 通知粉丝
     * @param isLiveTransform 横竖屏切换
     */
    @JvmStatic
    fun startLive(
        vid: String,
        title: String,
        livePermission: LivePermission,
        price: String?,
        activityId: String?,
        noticeId: String?,
        isNotifyFans: Boolean,
        isLiveTransform: Boolean = false
    ): Observable<StartLiveEntity> {
        // Map-based overload. Unlike the StartLiveBody overload, its keys (liveChange,
        // sendMessage) are named here, and booleans are sent as strings.
        val params = HashMap<String, Any>()
        params["vid"] = vid
        params["title"] = title
        // activityId and noticeId are added only when non-null, so the key is absent rather than
        // carrying null.
        activityId?.let { params["activityId"] = it }
        noticeId?.let { params["noticeId"] = it }
        // With the default isLiveTransform of false, liveChange is sent as "false".
        params["liveChange"] = isLiveTransform.toString()
        params["permission"] = livePermission.type.toString()
        // A null price is sent as "0", matching the fixed price in the short overload.
        params["price"] = price ?: "0"
        // Quality is always NORMAL; callers cannot choose it through either overload.
        params["quality"] = LiveQuality.NORMAL.type
        params["sendMessage"] = isNotifyFans.toString()

        return miLiveService.startLive(params)
    }

    /**
     * 心跳
     */
    @JvmStatic
    fun liveHeartbeats(vid: String, liveStatus: LiveStatus): Observable<Any> {
        val requestBody = LiveHeartbeatsBody()
        requestBody.vid = vid
        // The device status sent is the stat value of the given LiveStatus.
        requestBody.deviceStatus = liveStatus.stat
        return miLiveService.liveHeartbeats(requestBody)
    }

    /**
     * 关闭直播
     */
    @JvmStatic
    fun stopLive(vid: String?): Observable<AnchorLiveStopEntity> {
        val params = HashMap<String, Any>()
        // A null vid is sent as an empty string rather than omitted.
        params["vid"] = vid ?: ""

        return miLiveService.stopLive(params)
    }

    /**
     * 获取TRTC 签名
     */
    @JvmStatic
    fun getTRTCSign(): Observable<TRTCSignEntity> {
        val params = HashMap<String, Any>()
        // The signature is requested for the cached login name, or an empty string when none is
        // cached.
        params["name"] = LoginCache.name ?: ""
        return miLiveService.getTRTCSign(params)
    }
}
