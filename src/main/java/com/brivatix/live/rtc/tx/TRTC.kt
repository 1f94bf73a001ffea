/*
 * Adapts the Tencent TRTC SDK to the app's BaseRTC interface as one lazily created singleton that
 * holds a single TRTCCloud handle. initRTCEngine must run first: it fetches the shared TRTCCloud,
 * attaches the callback object and sets the encoder and audio defaults. joinChannel then resets
 * per-session flags, primes the transcoding builder and enters the room. From there the SDK
 * callbacks drive the join and push flags, the CDN publish, the mix layout and the remote views.
 * Mute and PK-mode calls rebuild the mix config from the same builder, and leaveChannel followed
 * by release undoes everything in reverse.
 */
package com.brivatix.live.rtc.tx

import android.os.Bundle
import com.brivatix.commen.util.Logger
import com.brivatix.commen.util.StringUtils
import com.brivatix.live.EVLiveClient
import com.brivatix.live.beauty.TxTextureSource
import com.brivatix.live.enums.EVVideoDimensions
import com.brivatix.live.pusher.view.PusherPreviewView
import com.brivatix.live.rtc.enums.RTCEngineType
import com.brivatix.live.rtc.enums.RTCPreviewType
import com.brivatix.live.rtc.interfaces.BaseRTC
import com.brivatix.live.rtc.interfaces.IRTCEventListener
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList

/**
 * TRTC引擎
 */
class TRTC private constructor() : BaseRTC() {

    /**
     * Null until initRTCEngine and null again after release; every use goes through ?., so calls
     * made outside that window are silently skipped.
     */
    private var mTRTCCloud: TRTCCloud ?= null

    companion object {
        private val TAG = TRTC::class.java.simpleName

        /**
         * The constructor is private, so this lazy property is the only way to get an engine; all
         * callers share its state.
         */
        @JvmStatic
        val instance: TRTC by lazy { TRTC() }
    }

    /**
     * These three are read once, when the singleton is built; later changes to the EVLiveClient
     * fields are not seen here.
     */
    private val mAppId = EVLiveClient.mTRTCAppId
    private val mSdkAppId = EVLiveClient.mTRTCSdkAppId
    private val mBizId = EVLiveClient.mTRTCBizId
    private var isLocalJoined = false
    /**
     * Three states: null means no remote user has been seen since the last join, true means one
     * entered, and false means one left; getStatus maps each to its own text.
     */
    private var isRemoteJoined: Boolean ?= null
    private var isMuteRemoteAudio = false
    private var error: String ?= null
    private var mChannel: String ?= null
    private var mLocalUserId: String ?= null
    private var mRemoteUid: String ?= null

    private var mAudioRouteMsg: String ?= null
    /**
     * Null until a PK mode is chosen after joinChannel; true makes muteRemoteAudio pick the
     * single-PK layout and drop remote audio from the mix.
     */
    private var isSinglePKMode: Boolean ?= null


    /**
     * The layout comes from the shared mTRTCTranscoding, so the channel, uids and mute flag must
     * be set on it before this call, or the old values go into the config.
     */
    private fun setMixTranscodingConfig(rtcPreviewType: RTCPreviewType) {
        mTRTCCloud?.setMixTranscodingConfig(mTRTCTranscoding.build(rtcPreviewType))
    }

    /**
     * One builder lives for the whole singleton; joinChannel overwrites its channel, local uid and
     * mute flag, but the remote uid is replaced only when a remote user enters.
     */
    private val mTRTCTranscoding by lazy {
        TRTCTranscoding()
    }

    override fun getRTCEngineType() = RTCEngineType.TRCT

    /**
     * Clears the status flags from any earlier session and stores the URL and views that later
     * callbacks read. Custom capture is on only for the anchor, whose frames come from
     * mTxTextureSource rather than the SDK camera.
     */
    override fun initRTCEngine(rtmpURL: String?
                               , pusherPreviewView: PusherPreviewView?
                               , evMediaPlayerView: EVMediaPlayerView?) {
        Logger.i(TAG, "initRTCEngine($rtmpURL, $pusherPreviewView, $evMediaPlayerView)")
        isLocalJoined = false
        isRemoteJoined = null
        isMuteRemoteAudio = false
        error = null
        mPushUrl = rtmpURL
        mPusherPreviewView = pusherPreviewView
        mEVMediaPlayerView = evMediaPlayerView
        mTRTCCloud = TRTCCloud.sharedInstance(applicationContext)
        mTRTCCloud?.setListener(mTRTCCloudListener)
        if (isAnchor()) {
            mTRTCCloud?.enableCustomVideoCapture(true)
        } else {
            mTRTCCloud?.enableCustomVideoCapture(false)
        }
        mTRTCCloud?.enableAudioEarMonitoring(true)
        val encParams = TRTCCloudDef.TRTCVideoEncParam()
        // This when is an expression over an enum, so a new EVVideoDimensions value will not
        // compile until it is mapped here.
        encParams.videoResolution = when (EVLiveClient.mEVVideoDimensions) {
            EVVideoDimensions.W540_H960 -> TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540
            EVVideoDimensions.W720_H1280 -> TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720
        }
        encParams.videoBitrate = 1000
        encParams.videoFps = 20
        encParams.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
        mTRTCCloud?.setVideoEncoderParam(encParams)
        mTRTCCloud?.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER)
        // Runs the client-wide mute through muteLocalAudio, which starts or stops audio capture
        // rather than only setting a flag.
        muteLocalAudio(EVLiveClient.isMuteLocalAudio) {}
        mTRTCCloud?.muteLocalVideo(false)
        mTRTCCloud?.muteAllRemoteAudio(false)
    }

    /**
     * Flags are updated on the callback's own thread; only calls to mRTCEventListener are posted
     * through mUIHandler.
     */
    private val mTRTCCloudListener = object : TRTCCloudListener() {

            override fun onEnterRoom(result: Long) {
                super.onEnterRoom(result)
                Logger.i(TAG, "onEnterRoom($result)")
                // Only a positive result counts as joined; zero or a negative result leaves
                // isLocalJoined false, and the steps below still run either way.
                if (0 < result) {
                    mUIHandler.post {
                        mRTCEventListener?.onLocalUserJoined()
                    }
                    isLocalJoined = true
                } else {
                    isLocalJoined = false
                }

                Logger.i(TAG, "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
                Logger.i(TAG, "┃ 本端主播已加入 onEnterRoom($result)")
                Logger.i(TAG, "┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
                Logger.i(TAG, "┃ mAppId = $mAppId  mBizId = $mBizId")
                Logger.i(TAG, "┃ mPushUrl = $mPushUrl")
                Logger.i(TAG, "┃ isAnchor() = ${isAnchor()}")
                Logger.i(TAG, "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")

                // 设置合流参数
                setMixTranscodingConfig(RTCPreviewType.RTC_WAITING)

                // 预览
                when (mRTCConnectType) {
                    // A non-anchor guest on the mic starts the SDK's local preview into a fresh
                    // TXCloudVideoView tagged with the local user id.
                    RTCConnectType.MIC -> {
                        if (!isAnchor()) {
                            val mTXCloudVideoView = TXCloudVideoView(applicationContext)
                            mTXCloudVideoView.setUserId(mLocalUserId)
                            mTRTCCloud?.startLocalPreview(false, mTXCloudVideoView)
                        }
                    }
                    else -> {
                    }
                }

                // Applies the client-wide mute setting again once inside the room, so audio
                // matches EVLiveClient.isMuteLocalAudio.
                muteLocalAudio(EVLiveClient.isMuteLocalAudio) {}

                // Only the anchor relays the room to the CDN. The result arrives in
                // onStartPublishCDNStream, which sets isPushSuccess.
                if (isAnchor()) {
                    Logger.i(TAG, "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
                    Logger.i(TAG, "┃ 开始旁路推流:$mPushUrl")
                    Logger.i(TAG, "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
                    // 推流到指定 CDN
                    val cdnParams = TRTCCloudDef.TRTCPublishCDNParam()
                    cdnParams.appId = mAppId
                    cdnParams.bizId = mBizId
                    cdnParams.url = mPushUrl
                    mTRTCCloud?.startPublishCDNStream(cdnParams)
                }
            }

            override fun onUserEnter(userId: String?) {
                super.onUserEnter(userId)
                Logger.i(TAG, "onUserEnter($userId)")
            }

            // One remote user is tracked; a second entrant replaces mRemoteUid. The mix layout is
            // chosen from mRTCConnectType, while the view placement below is chosen from
            // mRTCPreviewType.
            override fun onRemoteUserEnterRoom(uid: String?) {
                super.onRemoteUserEnterRoom(uid)
                Logger.i(TAG, "onRemoteUserEnterRoom($uid) ---- 远端用户已加入")
                isRemoteJoined = true

                Logger.i(TAG, "┏━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
                Logger.i(TAG, "┃ 远端主播已加入 onRemoteUserEnterRoom($uid")
                Logger.i(TAG, "┣━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
                Logger.i(TAG, "┃ mRTCConnectType = $mRTCConnectType")
                Logger.i(TAG, "┃ mRTCPreviewType = $mRTCPreviewType")
                Logger.i(TAG, "┗━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━━")
                mRemoteUid = uid

                // Must come before setMixTranscodingConfig so the new layout includes this user.
                mTRTCTranscoding.setRemoteUid(mRemoteUid)

                when (mRTCConnectType) {
                    RTCConnectType.MIC -> {
                        setMixTranscodingConfig(RTCPreviewType.MIC_PREVIEW)
                    }
                    RTCConnectType.PK -> {
                        setMixTranscodingConfig(RTCPreviewType.PK_DOUBLE_PREVIEW)
                    }
                    else -> {
                    }
                }

                // View creation and startRemoteView run on the UI handler, after the listener is
                // told the remote user joined.
                mUIHandler.post {
                    mRTCEventListener?.onRemoteUserJoined()
                    // 设置远程视图
                    when (mRTCPreviewType) {
                        // In PK previews the remote video goes into the pusher's preview; in
                        // MIC_PREVIEW it goes into the player view instead.
                        RTCPreviewType.PK_DOUBLE_PREVIEW, RTCPreviewType.PK_DOUBLE_PREVIEW_MUTE_REMOTE -> {
                            val mTXCloudVideoView = TXCloudVideoView(applicationContext)
                            Logger.i(TAG, "设置远端视图 mTXCloudVideoView = $mTXCloudVideoView")
                            mPusherPreviewView?.setRemoteVideoView(mTXCloudVideoView)
                            mTRTCCloud?.startRemoteView(mRemoteUid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mTXCloudVideoView)
                        }
                        RTCPreviewType.MIC_PREVIEW -> {
                            val mTXCloudVideoView = TXCloudVideoView(applicationContext)
                            Logger.i(TAG, "远端用户已加入  设置远端视图  MIC_PREVIEW  mEVMediaPlayerView = $mEVMediaPlayerView")
                            mEVMediaPlayerView?.setRemoteVideoView(mTXCloudVideoView)
                            mTRTCCloud?.startRemoteView(mRemoteUid, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mTXCloudVideoView)
                        }
                        else -> {
                        }
                    }
                }
            }

            // Only the flag changes; mRemoteUid is kept, so muteRemoteAudio still targets this uid
            // after it leaves.
            override fun onRemoteUserLeaveRoom(uid: String?, reason: Int) {
                super.onRemoteUserLeaveRoom(uid, reason)
                Logger.i(TAG, "onRemoteUserLeaveRoom($uid, $reason) ---- 远端用户已离开")
                isRemoteJoined = false
                mUIHandler.post {
                    mRTCEventListener?.onRemoteUserOffline()
                }
            }

            override fun onUserAudioAvailable(userId: String?, available: Boolean) {
                super.onUserAudioAvailable(userId, available)
                Logger.i(TAG, "onUserAudioAvailable($userId, $available) ---- 收到远端声音")
            }

            // The error listener is called directly on the callback thread, not posted, and any
            // push counts as failed from here on.
            override fun onError(errorCode: Int, errorMessage: String?, extraInfo: Bundle?) {
                super.onError(errorCode, errorMessage, extraInfo)
                Logger.i(TAG, "onError($errorCode, $errorMessage, $extraInfo) ---- RTC异常")
                error = errorMessage
                mIRTCErrorListener?.onRTCError(getRTCEngineType(), error)
                isPushSuccess = false
            }

            // A warning overwrites the stored error text but changes neither the push state nor
            // any listener.
            override fun onWarning(warningCode: Int, warningMessage: String?, extraInfo: Bundle?) {
                super.onWarning(warningCode, warningMessage, extraInfo)
                Logger.i(TAG, "onWarning($warningCode, $warningMessage, $extraInfo) ---- RTC警告")
                error = warningMessage
            }

            // Zero means the CDN relay started; any other code marks the push as failed.
            override fun onStartPublishCDNStream(err: Int, errMsg: String?) {
                super.onStartPublishCDNStream(err, errMsg)
                Logger.i(TAG, "onStartPublishCDNStream($err, $errMsg) ---- 旁路推流成功")
                if (err == 0) {
                    error = "推流成功"
                    isPushSuccess = true
                } else {
                    isPushSuccess = false
                }
            }

            override fun onStopPublishCDNStream(code: Int, message: String?) {
                super.onStopPublishCDNStream(code, message)
                Logger.i(TAG, "onStopPublishCDNStream($code, $message) ---- 旁路推流已停止")
                isPushSuccess = false
            }

            // Both this and onStartPublishCDNStream can set isPushSuccess, so the latest start or
            // stop callback wins.
            override fun onStartPublishing(code: Int, message: String?) {
                super.onStartPublishing(code, message)
                Logger.i(TAG, "onStartPublishing($code, $message) ---- 正在推流")
                error = "推流成功"
                isPushSuccess = true
            }

            override fun onStopPublishing(code: Int, message: String?) {
                super.onStopPublishing(code, message)
                Logger.i(TAG, "onStopPublishing($code, $message) ---- 正在停止推流")
                error = "停止推流"
                isPushSuccess = false
            }

            override fun onNetworkQuality(localQuality: TRTCCloudDef.TRTCQuality?, remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?) {
                super.onNetworkQuality(localQuality, remoteQuality)
            }

            override fun onStatistics(statistics: TRTCStatistics?) {
                super.onStatistics(statistics)
            }

            override fun onSetMixTranscodingConfig(code: Int, message: String?) {
                super.onSetMixTranscodingConfig(code, message)
                Logger.i(TAG, "onSetMixTranscodingConfig($code, $message)")
            }

            override fun onAudioRouteChanged(newRoute: Int, oldRoute: Int) {
                super.onAudioRouteChanged(newRoute, oldRoute)
                Logger.i(TAG, "onAudioRouteChanged($newRoute, $oldRoute)")
                // Speaker and earpiece get readable labels; any other route code is stored as its
                // number.
                mAudioRouteMsg = when (newRoute) {
                    TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER -> {
                        "扬声器"
                    }
                    TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE -> {
                        "耳机"
                    }
                    else -> {
                        newRoute.toString()
                    }
                }
            }
        }

    /**
     * Resets per-session state and starts feeding frames before entering the room. The outcome
     * arrives asynchronously in onEnterRoom, and onRemoteUserEnterRoom later reads the stored
     * connect type, preview type and listener.
     */
    override fun joinChannel(rtcConnectType: RTCConnectType, rtcPreviewType: RTCPreviewType, token: String?, channel: String?, localUserId: String?, listener: IRTCEventListener) {
        Logger.i(TAG, "joinChannel($rtcConnectType, $rtcPreviewType, ***, $channel, $localUserId, $listener)")
        isLocalJoined = false
        isRemoteJoined = null
        isMuteRemoteAudio = false
        isSinglePKMode = null
        // Clears a remote-audio mute left in the builder from the previous session.
        mTRTCTranscoding.isMuteRemoteAudio(false)
        error = null

        mRTCConnectType = rtcConnectType
        mRTCPreviewType = rtcPreviewType
        mRTCEventListener = listener
        mLocalUserId = localUserId
        mChannel = channel

        // Frame forwarding starts here and only stops in leaveChannel.
        mTxTextureSource.start()
        mTRTCTranscoding.setChannel(mChannel)
        mTRTCTranscoding.setLocalUid(localUserId)
        val params = TRTCCloudDef.TRTCParams()
        params.sdkAppId = mSdkAppId
        params.userId = localUserId
        // The room id is the channel string converted by StringUtils.formatToInt.
        params.roomId = StringUtils.formatToInt(channel)
        params.userSig = token
        // Every participant enters with the anchor role, guests included, so the role is not what
        // tells anchor and guest apart; isAnchor is.
        params.role = TRTCCloudDef.TRTCRoleAnchor

        // 开启 AGC 自动增益
        enableAGC(true)
        // 开启 ANS 自动降噪
        enableANS(true)

        // A guest starts speech-quality capture before entering; the anchor's audio comes from the
        // muteLocalAudio calls instead.
        if (!isAnchor()) {
            mTRTCCloud?.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH)
        }

        mTRTCCloud?.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
    }

    /**
     * Muting works by stopping capture, not by the SDK mute flag, which is always set to unmuted
     * first. The listener is told true before capture starts or stops. Example: mute=true calls
     * muteLocalAudio(false), listener(true), then stopLocalAudio.
     */
    override fun muteLocalAudio(mute: Boolean, listener: (Boolean) -> Unit) {
        Logger.i(TAG, "muteLocalAudio($mute, $listener)")
        mTRTCCloud?.muteLocalAudio(false)
        listener(true)
        if (mute) {
            mTRTCCloud?.stopLocalAudio()
        } else {
            mTRTCCloud?.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
        }
    }

    /**
     * The flag is stored first so getStatus reflects it even when no remote user is known. In that
     * case the method returns without calling the listener.
     */
    override fun muteRemoteAudio(mute: Boolean, listener: (Boolean) -> Unit) {
        Logger.i(TAG, "muteRemoteAudio($mute, $listener)")
        isMuteRemoteAudio = mute
        if (mRemoteUid.isNullOrEmpty())  return
        mTRTCCloud?.muteRemoteAudio(mRemoteUid, mute)
        // In single-PK mode remote audio stays out of the mix whatever mute says.
        mTRTCTranscoding.isMuteRemoteAudio(mute || isSinglePKMode == true)
        // MIC wins over everything, then single PK, then mute. Example: PK with isSinglePKMode
        // null and mute=true gives PK_DOUBLE_PREVIEW_MUTE_REMOTE.
        setMixTranscodingConfig(when {
            mRTCConnectType == RTCConnectType.MIC -> RTCPreviewType.MIC_PREVIEW
            isSinglePKMode == true -> RTCPreviewType.PK_SINGLE_PREVIEW
            mute -> RTCPreviewType.PK_DOUBLE_PREVIEW_MUTE_REMOTE
            else -> RTCPreviewType.PK_DOUBLE_PREVIEW
        })
        listener(true)
    }

    /**
     * Remote audio leaves the mix along with the remote picture; switchDoublePKMode puts both
     * back.
     */
    override fun switchSinglePKMode() {
        Logger.i(TAG, "switchSinglePKMode() ---- 切换到单人PK模式")
        isSinglePKMode = true
        mTRTCTranscoding.isMuteRemoteAudio(true)
        setMixTranscodingConfig(RTCPreviewType.PK_SINGLE_PREVIEW)
    }

    override fun switchDoublePKMode() {
        Logger.i(TAG, "switchDoublePKMode() ---- 切换到双人PK模式")
        isSinglePKMode = false
        mTRTCTranscoding.isMuteRemoteAudio(false)
        setMixTranscodingConfig(RTCPreviewType.PK_DOUBLE_PREVIEW)
    }

    /**
     * The texture source stops first so no frames are sent during teardown. stopRemoteView runs
     * before mRemoteUid is cleared because it needs the uid. isPushSuccess is left to the stop
     * callbacks.
     */
    override fun leaveChannel() {
        Logger.i(TAG, "leaveChannel() ---- 离开频道")
        mEVMediaPlayerView?.removeRemoteVideoView()
        mTxTextureSource.stop()
        mChannel = null
        mTRTCCloud?.stopRemoteView(mRemoteUid)
        mRemoteUid = null
        mTRTCCloud?.stopPublishCDNStream()
        mTRTCCloud?.stopPublishing()
        mTRTCCloud?.stopLocalAudio()
        mTRTCCloud?.exitRoom()
    }

    /**
     * Destroys the SDK's shared instance; any later use needs initRTCEngine again to obtain a new
     * one.
     */
    override fun release() {
        Logger.i(TAG, "release() ---- 释放")
        mPushUrl = null
        mPusherPreviewView = null
        mEVMediaPlayerView = null
        mRTCEventListener = null
        mTRTCCloud = null
        TRTCCloud.destroySharedInstance()
    }

    /**
     * Builds a multi-line status text. The PK line is left out while no mode is chosen, and the
     * route prints "null" until a route change is reported.
     */
    override fun getStatus(): String {
        val builder = StringBuilder()
        builder.append("本端用户：")
                .append(if (isLocalJoined) {
                    "已加入"
                } else {
                    "加入中..."
                })
                .append("\n")
                .append("远端用户：")
                .append(when (isRemoteJoined) {
                    true -> {
                        "已加入"
                    }
                    false -> {
                        "已离开或掉线"
                    }
                    else -> {
                        "加入中..."
                    }
                })
                .append("\n")
                .append("本端声音：")
                .append(if (EVLiveClient.isMuteLocalAudio) {
                    "已闭麦"
                } else {
                    "已开启"
                })
                .append("\n")
                .append("远端声音：")
                .append(if (isMuteRemoteAudio.not()) {
                    "已开启"
                } else {
                    "已闭麦"
                })
                .append("\n")
        // Null appends nothing, so a session that never chose a PK mode shows no PK line.
        when (isSinglePKMode) {
            null -> {
            }
            true -> {
                builder.append("PK模式：单人模式")
                        .append("\n")
            }
            false -> {
                builder.append("PK模式：双人模式")
                        .append("\n")
            }
        }
        builder.append("声音路由:").append(mAudioRouteMsg)
                .append("\n")
        return builder.toString()
    }

    override fun isPushing(): Boolean {
        return isPushSuccess
    }

    /**
     * 开启 AGC 自动增益
     * @param enable
     */
    private fun enableAGC(enable: Boolean) {
        // Sends {"api":"enableAudioAGC","params":{"enable":1 or 0,"level":"30"}} through the
        // experimental API. The level goes as a string, and nothing happens if mTRTCCloud is still
        // null.
        val json = JSONObject()
        try {
            json.put("api", "enableAudioAGC")
            val params = JSONObject()
            params.put("enable", if (enable) 1 else 0)
            params.put("level", "30")
            json.put("params", params)
            mTRTCCloud?.callExperimentalAPI(json.toString())
        } catch (e : JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 开启 ANS 自动降噪
     * @param enable
     */
    private fun enableANS(enable: Boolean) {
        // Same shape as enableAGC but calls enableAudioANS, also at level "30"; joinChannel runs
        // both before enterRoom.
        val json = JSONObject()
        try {
            json.put("api", "enableAudioANS")
            val params = JSONObject()
            params.put("enable", if (enable) 1 else 0)
            params.put("level", "30")
            json.put("params", params)
            mTRTCCloud?.callExperimentalAPI(json.toString())
        } catch (e : JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards each produced frame to the SDK as custom video; these frames are used only when
     * initRTCEngine turned custom capture on, which is for the anchor.
     */
    private val mTxTextureSource  = object : TxTextureSource() {
        override fun onTRTCVideoFrame(trtcVideoFrame: TRTCCloudDef.TRTCVideoFrame) {
            mTRTCCloud?.sendCustomVideoData(trtcVideoFrame)
        }
    }
}
