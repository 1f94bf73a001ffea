/*
 * Wraps the Agora RTC engine as one shared BaseRTC implementation for mic-link and PK co-hosting
 * sessions. initRTCEngine creates and configures the engine, and joinChannel resets the
 * per-session flags and joins a channel. Engine callbacks then drive the rest: they record local
 * and remote uids, push a new transcoding layout built by ARTCTranscoding, attach remote video
 * views, and start the CDN relay for the anchor. Mute and PK-switch calls reuse the stored remote
 * uid and connect type to rebuild the layout, and getStatus reads the same flags. initRTCEngine
 * must run first, because every engine call is skipped while mRtcEngine is null; after release a
 * new initRTCEngine is needed.
 */
package com.brivatix.live.rtc.agora

import android.util.Log
import com.brivatix.commen.util.Logger
import com.brivatix.live.EVLiveClient
import com.brivatix.live.beauty.AgoraTextureSource
import com.brivatix.live.pusher.view.PusherPreviewView
import com.brivatix.live.rtc.enums.RTCEngineType
import com.brivatix.live.rtc.enums.RTCPreviewType
import com.brivatix.live.rtc.interfaces.BaseRTC
import com.brivatix.live.rtc.interfaces.IRTCEventListener
import com.brivatix.live.watcher.view.EVMediaPlayerView
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

/**
 * The constructor is private, so every caller goes through the lazy instance and shares one
 * engine, one set of session flags and one transcoding builder.
 */
class AgoraRTC private constructor() : BaseRTC() {

    /**
     * Read once when the singleton is built, so later changes to EVLiveClient.mAgoraAppId are not
     * seen by later initRTCEngine calls.
     */
    private val mAppId = EVLiveClient.mAgoraAppId

    /**
     * Created on first use and reused as the engine's video source across every re-initialisation.
     */
    private val mAgoraTextureSource by lazy {
        AgoraTextureSource()
    }

    companion object {
        private val TAG = AgoraRTC::class.java.simpleName
        @JvmStatic val instance by lazy { AgoraRTC() }
    }

    private var mRtcEngine: RtcEngine? = null
    private var isLocalJoined = false
    /**
     * Three states: null means no remote user seen since the last init or join, true means joined,
     * and false means offline; getStatus maps each to its own text.
     */
    private var isRemoteJoined: Boolean? = null
    private var isMuteRemoteAudio = false
    private var mChannel: String? = null
    private var mLocalUserId: String? = null
    /**
     * Set only by onUserJoined; while it is null, muteRemoteAudio makes no engine call and does
     * not update the layout.
     */
    private var mRemoteUid: Int? = null
    /**
     * Stays null until switchSinglePKMode or switchDoublePKMode runs in this session; getStatus
     * prints no PK line while it is null.
     */
    private var isSinglePKMode: Boolean? = null
    /**
     * Status text for getStatus, rewritten by onRtmpStreamingStateChanged; it is null until the
     * first streaming callback.
     */
    private var error: String? = null

    /**
     * Holds the channel, local and remote uids and the remote-mute flag fed in by this class, and
     * turns them into a layout for each preview type.
     */
    private val mARTCTranscoding: ARTCTranscoding by lazy {
        ARTCTranscoding()
    }

    override fun getRTCEngineType(): RTCEngineType {
        return RTCEngineType.AGORA_RTC
    }

    /**
     * Resets the session flags and stores the push URL and both views in base-class fields. A
     * failure in create is rethrown as a RuntimeException carrying the stack trace, so the caller
     * never continues with a null engine.
     */
    override fun initRTCEngine(rtmpURL: String?, pusherPreviewView: PusherPreviewView?, evMediaPlayerView: EVMediaPlayerView?) {
        Logger.i(TAG, "initRTCEngine($rtmpURL, $pusherPreviewView, $evMediaPlayerView) ---- 初始化声网RTC引擎")
        isLocalJoined = false
        isRemoteJoined = null
        isMuteRemoteAudio = false
        error = null
        mPushUrl = rtmpURL
        mPusherPreviewView = pusherPreviewView
        mEVMediaPlayerView = evMediaPlayerView
        try {
            Logger.i(TAG, "RtcEngine.create($applicationContext, $mAppId, $mIRtcEngineEventHandler)")
            mRtcEngine = RtcEngine.create(applicationContext, mAppId, mIRtcEngineEventHandler)
            Logger.i(TAG, "initRTCEngine 初始化成功")
        } catch (e: Exception) {
            Logger.i(TAG, "initRTCEngine 初始化异常")
            Logger.e(TAG, Log.getStackTraceString(e))
            throw RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e))
        }
        mRtcEngine?.let {
            it.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            it.enableVideo()
            it.enableAudio()
            it.enableDualStreamMode(true)
            // The constructor is given 24 fps and bitrate 0, but the assignments below overwrite
            // them: the engine gets 20 fps, bitrate 1000 and minimum bitrate 800.
            val configuration = VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VideoDimensions(EVLiveClient.mEVVideoDimensions.width, EVLiveClient.mEVVideoDimensions.height),
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
                    0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE)
            configuration.mirrorMode = 1
            configuration.frameRate = 20
            configuration.bitrate = 1000
            configuration.minBitrate = 800
            it.setVideoEncoderConfiguration(configuration)
            it.setAudioProfile(Constants.AUDIO_PROFILE_DEFAULT, Constants.AUDIO_SCENARIO_DEFAULT)
            it.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
            it.enableInEarMonitoring(true)
            it.setInEarMonitoringVolume(100)
            // Frames come from the texture source instead of the engine's own capture.
            it.setVideoSource(mAgoraTextureSource)
            it.setDefaultAudioRoutetoSpeakerphone(true)
        }
        // Applies the global mute setting to the new engine; the callback passed here is empty.
        muteLocalAudio(EVLiveClient.isMuteLocalAudio) {}
    }

    /**
     * Clears the per-session state, including the PK mode and the transcoding mute flag, so
     * layouts from an earlier session are not reused. The join result arrives asynchronously in
     * onJoinChannelSuccess.
     */
    override fun joinChannel(rtcConnectType: RTCConnectType,
                             rtcPreviewType: RTCPreviewType,
                             token: String?,
                             channel: String?,
                             localUserId: String?,
                             listener: IRTCEventListener) {
        Logger.i(TAG, "joinChannel($rtcConnectType, $rtcPreviewType, ***, $channel, $localUserId, $listener)  ---- 加入频道")
        isLocalJoined = false
        isRemoteJoined = null
        isMuteRemoteAudio = false
        isSinglePKMode = null
        mARTCTranscoding.isMuteRemoteAudio(false)
        error = null
        mRTCConnectType = rtcConnectType
        mRTCPreviewType = rtcPreviewType
        mRTCEventListener = listener
        mChannel = channel
        mARTCTranscoding.setChannel(mChannel)
        mRTCEventListener = listener
        mRtcEngine?.let {
            // uid 0 lets the engine assign the local uid, which is read back in
            // onJoinChannelSuccess; the return code is ignored.
            it.joinChannel(token, channel, "", 0)
            it.setEnableSpeakerphone(true)
        }
    }

    /**
     * Toggles local capture with enableLocalAudio and publishing with muteLocalAudioStream, so a
     * mute stops both.
     */
    override fun muteLocalAudio(mute: Boolean, listener: (Boolean) -> Unit) {
        Logger.i(TAG, "muteLocalAudio($mute, $listener)")
        mRtcEngine?.enableLocalAudio(!mute)
        mRtcEngine?.muteLocalAudioStream(mute)
    }

    /**
     * The flag is stored even when no remote uid is known, so getStatus still reflects the
     * request.
     */
    override fun muteRemoteAudio(mute: Boolean, listener: (Boolean) -> Unit) {
        isMuteRemoteAudio = mute
        mRemoteUid?.let {
            val muteRemoteAudioStream = mRtcEngine?.muteRemoteAudioStream(it, mute)
            Logger.i(TAG, "muteRemoteAudioStream($it, $mute) = $muteRemoteAudioStream")
            mARTCTranscoding.isMuteRemoteAudio(mute)
            // Chooses the layout in this order. MIC connect gives MIC_PREVIEW. Otherwise single PK
            // gives PK_SINGLE_PREVIEW. Everything else gives PK_DOUBLE_PREVIEW_MUTE_REMOTE, and
            // this holds for an unmute (mute = false) too.
            setLiveTranscoding(when {
                mRTCConnectType == RTCConnectType.MIC -> RTCPreviewType.MIC_PREVIEW
                isSinglePKMode == true -> RTCPreviewType.PK_SINGLE_PREVIEW
                else -> RTCPreviewType.PK_DOUBLE_PREVIEW_MUTE_REMOTE
            })
            // Reports true only when the engine returned 0; a null engine yields null, which
            // reports false.
            listener.invoke(muteRemoteAudioStream == 0)
        }
    }

    /**
     * Rebuilds the whole transcoding from the builder's current state on each call; nothing
     * happens while the engine is null.
     */
    private fun setLiveTranscoding(rtcPreviewType: RTCPreviewType) {
        mRtcEngine?.setLiveTranscoding(mARTCTranscoding.build(rtcPreviewType))
    }

    override fun switchSinglePKMode() {
        Logger.i(TAG, "switchSinglePKMode() ---- 切换到单人PK模式")
        isSinglePKMode = true
        // With no remote user known yet, uid 0 is passed to the engine.
        mRtcEngine?.muteRemoteAudioStream(mRemoteUid ?: 0, true)
        mARTCTranscoding.isMuteRemoteAudio(true)
        setLiveTranscoding(RTCPreviewType.PK_SINGLE_PREVIEW)
    }

    override fun switchDoublePKMode() {
        Logger.i(TAG, "switchDoublePKMode() ---- 切换到双人PK模式")
        isSinglePKMode = false
        mRtcEngine?.muteRemoteAudioStream(mRemoteUid ?: 0, false)
        mARTCTranscoding.isMuteRemoteAudio(false)
        setLiveTranscoding(RTCPreviewType.PK_DOUBLE_PREVIEW)
    }

    /**
     * The remote view is removed and the relay to mPushUrl stopped before leaving. The engine is
     * kept for reuse; only release destroys it.
     */
    override fun leaveChannel() {
        Logger.i(TAG, "leaveChannel() ---- 离开频道")
        mEVMediaPlayerView?.removeRemoteVideoView()
        mRtcEngine?.removePublishStreamUrl(mPushUrl)
        mRtcEngine?.leaveChannel()
    }

    /**
     * Drops the views, listener and engine reference, then destroys the SDK engine. The session
     * flags keep their values until the next init or join.
     */
    override fun release() {
        Logger.i(TAG, "release() ---- 释放")
        mPushUrl = null
        mPusherPreviewView = null
        mEVMediaPlayerView = null
        mRtcEngine = null
        mRTCEventListener = null
        RtcEngine.destroy()
    }

    /**
     * Builds one line per item for display. A missing engine prints null for the speakerphone
     * value, and error or mAudioRouteMsg print as null before their first callback.
     */
    override fun getStatus(): String {
        return StringBuilder().apply {
            append("isSpeakerphoneEnabled：${mRtcEngine?.let { it.isSpeakerphoneEnabled }}").append("\n")
            append("本端用户：").append(if (isLocalJoined) {
                "已加入"
            } else {
                "加入中..."
            }).append("\n")
            append("远端用户：").append(when (isRemoteJoined) {
                true -> "已加入"
                false -> "已离开或掉线"
                null -> "加入中..."
            }).append("\n")
            append("本端声音：").append(if (EVLiveClient.isMuteLocalAudio) {
                "已闭麦"
            } else {
                "已开启"
            }).append("\n")
            append("远端声音：").append(if (!isMuteRemoteAudio) {
                "已开启"
            } else {
                "已闭麦"
            }).append("\n")
            if (isSinglePKMode == true) {
                append("PK模式：单人模式").append("\n")
            } else if (isSinglePKMode == false) {
                append("PK模式：双人模式").append("\n")
            }
            append("声音路由:").append(mAudioRouteMsg).append("\n")
            append("状态:").append(error)
        }.toString()
    }

    /**
     * isPushSuccess is recomputed by onRtmpStreamingStateChanged.
     */
    override fun isPushing(): Boolean {
        return isPushSuccess
    }

    /**
     * Set by onAudioRouteChanged for display in getStatus.
     */
    private var mAudioRouteMsg: String? = null

    /**
     * Passed to RtcEngine.create only inside initRTCEngine, after construction has finished, so
     * declaring it last is harmless. Fields are written directly in the callbacks, while listener
     * calls are posted through mUIHandler.
     */
    private val mIRtcEngineEventHandler = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            Logger.i(TAG, "onJoinChannelSuccess($channel, $uid, $elapsed) --- 本地用户已加入")
            isLocalJoined = true
            mUIHandler.post {
                mRTCEventListener?.onLocalUserJoined()
            }
            // The engine-assigned uid is stored as text and handed to the transcoding builder
            // before the first layout is built.
            mLocalUserId = uid.toString()
            mARTCTranscoding.setLocalUid(mLocalUserId)
            // Publishes a waiting layout before any remote user joins, so the relayed stream has a
            // layout from the start.
            setLiveTranscoding(RTCPreviewType.RTC_WAITING)
            when (mRTCConnectType) {
                RTCConnectType.MIC -> {
                    // A non-anchor mic guest gets a local video canvas; anchors and PK sessions do
                    // not.
                    if (!isAnchor()) {
                        val videoSurface = RtcEngine.CreateRendererView(applicationContext)
                        mRtcEngine?.setupLocalVideo(VideoCanvas(videoSurface, VideoCanvas.RENDER_MODE_HIDDEN, uid))
                    }
                }
                else -> {

                }
            }
            if (isAnchor()) {
                // Only the anchor relays to mPushUrl. The transcoding flag is true, so the relayed
                // stream follows the layouts set with setLiveTranscoding.
                val addPublishStreamUrl = mRtcEngine?.addPublishStreamUrl(mPushUrl, true)
                Logger.i(TAG, "addPublishStreamUrl($mPushUrl, true) = $addPublishStreamUrl  ---- 主播开始旁路推流")
            }
        }

        override fun onError(err: Int) {
            super.onError(err)
            Logger.i(TAG, "onError($err)  ---- 声网RTC推流异常，错误码：$err")
            mUIHandler.post {
                mIRTCErrorListener?.onRTCError(getRTCEngineType(), "error code:$err")
            }
        }

        // The transcoding layout is chosen by mRTCConnectType, while the remote view below is
        // chosen by mRTCPreviewType. Both PK preview types render into the pusher preview, and
        // MIC_PREVIEW renders into the player view.
        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            Logger.i(TAG, "onUserJoined($uid, $elapsed)  ---- 远端用户已加入")
            isRemoteJoined = true
            mRemoteUid = uid
            mARTCTranscoding.setRemoteUid(mRemoteUid.toString())
            when (mRTCConnectType) {
                RTCConnectType.MIC -> {
                    setLiveTranscoding(RTCPreviewType.MIC_PREVIEW)
                    mEVMediaPlayerView?.let {
                    }
                }
                RTCConnectType.PK -> {
                    setLiveTranscoding(RTCPreviewType.PK_DOUBLE_PREVIEW)
                }
                else -> {
                }
            }
            mUIHandler.post {
                mRTCEventListener?.onRemoteUserJoined()
                when (mRTCPreviewType) {
                    RTCPreviewType.PK_DOUBLE_PREVIEW,
                    RTCPreviewType.PK_DOUBLE_PREVIEW_MUTE_REMOTE -> {
                        Logger.i(TAG, "远端用户已加入  设置远端视图")
                        // 设置远端视图
                        val videoSurface = RtcEngine.CreateRendererView(applicationContext)
                        mPusherPreviewView?.setRemoteVideoView(videoSurface)
                        mRtcEngine?.setupRemoteVideo(VideoCanvas(videoSurface, VideoCanvas.RENDER_MODE_HIDDEN, uid))
                    }
                    RTCPreviewType.MIC_PREVIEW -> {
                        Logger.i(TAG, "远端用户已加入  设置远端视图  MIC_PREVIEW  mEVMediaPlayerView = $mEVMediaPlayerView")
                        val videoSurface = RtcEngine.CreateRendererView(applicationContext)
                        mEVMediaPlayerView?.setRemoteVideoView(videoSurface)
                        mRtcEngine?.setupRemoteVideo(VideoCanvas(videoSurface, VideoCanvas.RENDER_MODE_HIDDEN, uid))
                    }
                    else -> {

                    }
                }
            }
        }

        // Only marks the remote user offline and notifies the listener; the remote uid and the
        // current layout are left unchanged.
        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            Logger.i(TAG, "onUserOffline($uid, $reason)  ---- 远端用户已离开或掉线")
            isRemoteJoined = false
            mUIHandler.post {
                mRTCEventListener?.onRemoteUserOffline()
            }
        }

        override fun onRtmpStreamingStateChanged(url: String?, state: Int, errCode: Int) {
            super.onRtmpStreamingStateChanged(url, state, errCode)
            Logger.i(TAG, "onRtmpStreamingStateChanged($url, $state, $errCode)")
            PrintUtils.printRtmpStreamingStateChanged(url, state, errCode)
            // Recomputed on every state change. Only the running state with `errCode` 0 counts as
            // pushing.
            isPushSuccess = errCode == 0 && state == Constants.RTMP_STREAM_PUBLISH_STATE_RUNNING
            // For example, errCode 0 with a non-running state yields "state = N". Codes 1–10 map
            // to fixed messages, and any other code becomes "errCode = N".
            error = when (errCode) {
                0 -> if (isPushSuccess) "推流成功" else "state = $state"
                1 -> "参数无效"
                2 -> "推流已加密不能推流"
                3 -> "推流超时未成功。可调用 addPublishStreamUrl 重新推流"
                4 -> "推流服务器出现错误。请调用 addPublishStreamUrl 重新推流"
                5 -> "CDN 服务器出现错误"
                6 -> "推流请求过于频繁"
                7 -> "单个主播的推流地址数目达到上限 10。请删掉一些不用的推流地址再增加推流地址"
                8 -> "主播操作不主播自己的流，如更新其他主播的流参数、停止其他主播的流。请检查 App 逻辑"
                9 -> "服务器未找到这个流"
                10 -> "推流地址格式有错误。请检查推流地址格式是否正确"
                else -> "errCode = $errCode"
            }
            // The posted block reads the error field when it runs, so a later callback can replace
            // the text before the listener sees it.
            if (errCode != 0) {
                mUIHandler.post {
                    Logger.i(TAG, "onRtmpStreamingStateChanged mIRTCErrorListener = $mIRTCErrorListener")
                    mIRTCErrorListener?.onRTCError(getRTCEngineType(), error)
                }
            }
        }

        // Stores a readable route for getStatus; an unknown value is kept as its number.
        override fun onAudioRouteChanged(routing: Int) {
            super.onAudioRouteChanged(routing)
            Logger.i(TAG, "onAudioRouteChanged($routing)")
            mAudioRouteMsg = when (routing) {
                Constants.AUDIO_ROUTE_DEFAULT -> "使用默认的音频路由"
                Constants.AUDIO_ROUTE_HEADSET -> "音频路由为带麦克风的耳机"
                Constants.AUDIO_ROUTE_EARPIECE -> "音频路由为听筒"
                Constants.AUDIO_ROUTE_HEADSETNOMIC -> "音频路由为不带麦克风的耳机"
                Constants.AUDIO_ROUTE_SPEAKERPHONE -> "音频路由为设备自带的扬声器"
                Constants.AUDIO_ROUTE_LOUDSPEAKER -> "(暂不支持)音频路由为外接的扬声器"
                Constants.AUDIO_ROUTE_HEADSETBLUETOOTH -> "音频路由为蓝牙耳机"
                else -> routing.toString()
            }
        }

        // Only logs the connection state; no field is changed.
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            Logger.i(TAG, "onConnectionStateChanged($state, $reason)")
            PrintUtils.printConnectionStateChanged(state, reason)
            mUIHandler.post {
            }
        }

        override fun onRtmpStreamingEvent(url: String?, error: Int) {
            super.onRtmpStreamingEvent(url, error)
            Logger.i(TAG, "onRtmpStreamingEvent($url, $error)")
            PrintUtils.printRtmpStreamingEvent(url, error)
            mUIHandler.post {
            }
        }

        override fun onStreamMessageError(uid: Int, streamId: Int, error: Int, missed: Int, cached: Int) {
            super.onStreamMessageError(uid, streamId, error, missed, cached)
            Logger.i(TAG, "onStreamMessageError($uid, $streamId, $error, $missed, $cached)")
            mUIHandler.post {
            }
        }

        // Only logs; the transcoding state kept here is unaffected.
        override fun onTranscodingUpdated() {
            super.onTranscodingUpdated()
            Logger.i(TAG, "onTranscodingUpdated()")
        }

        // Logs the reason for each known case; no state is changed and no listener is called.
        override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteAudioStateChanged(uid, state, reason, elapsed)
            Logger.i(TAG, "onRemoteAudioStateChanged($uid, $state, $reason, $elapsed)")
            PrintUtils.printRemoteAudioStateChanged(uid, state, reason, elapsed)
            when (reason) {
                Constants.REMOTE_AUDIO_REASON_LOCAL_MUTED -> {
                    Logger.i(TAG, "本地用户停止接收远端音频流或本地用户禁用音频模块。")

                }
                Constants.REMOTE_AUDIO_REASON_LOCAL_UNMUTED -> {
                    Logger.i(TAG, "本地用户恢复接收远端音频流或本地用户启用音频模块。")

                }
                Constants.REMOTE_AUDIO_REASON_REMOTE_MUTED -> {
                    Logger.i(TAG, "远端用户停止发送音频流或远端用户禁用音频模块。")

                }
                Constants.REMOTE_AUDIO_REASON_REMOTE_UNMUTED -> {
                    Logger.i(TAG, "远端用户恢复发送音频流或远端用户启用音频模块。")

                }
                else -> {

                }
            }
        }
    }
}
