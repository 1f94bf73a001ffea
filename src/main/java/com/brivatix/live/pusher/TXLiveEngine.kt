/*
 * Wraps Tencent's TXLivePusher as one shared ILiveEngine. init applies a fixed audio and video
 * config and registers this object as the push listener; callers then set the RTMP URL, start a
 * camera preview and call startPusher. Push state lives in isStreamPushing, which only the SDK
 * start event sets true. Interruption events clear it and start a looper that calls startPusher
 * again until a start succeeds. onNetStatus turns each SDK stats bundle into the text exposed as
 * status, while the flash and mute flags are kept locally rather than read back from the SDK.
 */
package com.brivatix.live.pusher

import android.content.Context
import android.os.Bundle
import com.brivatix.commen.util.Logger
import com.brivatix.live.EVLiveClient
import com.brivatix.live.beauty.TXVideoCustomProcess
import com.brivatix.live.enums.EVVideoDimensions
import com.brivatix.live.util.MetaUtil
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXLivePushConfig
import com.tencent.rtmp.TXLivePusher
import com.tencent.rtmp.ui.TXCloudVideoView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

/**
 * TX 直播引擎
 */
class TXLiveEngine private constructor(): ILiveEngine, ITXLivePushListener {
    /**
     * The licence URL and key are read once, when the singleton is built, and passed to the SDK on
     * every init.
     */
    private val licenceURL = MetaUtil.getTencentLiveLicence()
    private val licenceKey = MetaUtil.getTencentLiveKey()

    /**
     * The pusher below is built in a property initializer, so this lazy value is read during
     * construction and EVLiveClient.applicationContext must already be set when getInstance is
     * first called.
     */
    private val applicationContext by lazy { EVLiveClient.applicationContext }
    private val mTXBeauty = TXVideoCustomProcess.instance
    private val mTXLivePusher = TXLivePusher(applicationContext)
    private val mTXLivePushConfig = TXLivePushConfig()

    /**
     * Holds the last text built by onNetStatus and stays null until the first stats callback.
     */
    private var mStatus: String? = null
    private var mRtmpURL: String? = null //rtmp地址
    /**
     * Holds the retry looper subscription; startLooper replaces it and stopLooper disposes it.
     */
    private var mDisposable: Disposable? = null
    /**
     * Only the push-start event in onPushEvent sets this true, not a zero return from startPusher;
     * it is cleared on failure, pause, stop, release and interruption.
     */
    private var isStreamPushing = false // 是否正在推流
    /**
     * Becomes the first line of the stats text; init resets it, and startPusher failures and the
     * start event overwrite it.
     */
    private var error: String? = null


    companion object {
        private val TAG = TXLiveEngine::class.java.simpleName
        /**
         * getInstance and LiveEngineFactory both return this single lazily built object, so all
         * callers share its state.
         */
        private val instance = lazy { TXLiveEngine() }

        @JvmStatic
        fun getInstance() = instance.value
    }

    private var mIsFlashLighting = false

    override val status: String?
        get() = mStatus

    override val isFlashLighting: Boolean
        get() = mIsFlashLighting

    override val isPushing: Boolean
        get() = isStreamPushing

    private var mIsMute = false

    override val isMute: Boolean
        get() = mIsMute

    /**
     * Can be run again: an active push is stopped first, then the licence, config, mirror, beauty
     * processing and listener are applied anew. Call it before startPusher, because the listener
     * that feeds onPushEvent is registered here.
     */
    override fun init(context: Context) {
        // 推流前准备，滤镜等
        if(mTXLivePusher.isPushing){
            mTXLivePusher.stopPusher()
        }

        Logger.i(TAG, "init($context)")
        // 授权校验
        TXLiveBase.getInstance().setLicence(context, licenceURL, licenceKey)

        error = null
        mTXLivePushConfig.apply {
            // 预览音量监听
            enableAudioEarMonitoring(true)
            // 开启单声道
            setAudioChannels(1)
            // 自动调整码率
            setAutoAdjustBitrate(true)

            // 视频初始码率
            setVideoBitrate(1000)
            // 自动调整码率的最大码率
            setMaxVideoBitrate(1200)
            // 自动调整码率的最小码率
            setMinVideoBitrate(800)
            // 音频采样
            setAudioSampleRate(48000)
            // 视频采样
            setVideoFPS(20)

            // 是否支持根据摄像头的缩放参数调节摄像头的放大倍数
            setEnableZoom(false)
            // 关闭手动对焦
            setTouchFocus(false)

            // 分辨率选择
            when(EVLiveClient.mEVVideoDimensions){
                // Resolution is set before setConfig below so it is part of the applied config;
                // any other dimension value leaves resolution and quality untouched.
                EVVideoDimensions.W540_H960->{
                    mTXLivePushConfig.setVideoResolution(1)
                    mTXLivePusher.setVideoQuality(2,true,true)
                }
                EVVideoDimensions.W720_H1280->{
                    setVideoResolution(5)
                    mTXLivePusher.setVideoQuality(3,true,true)
                }
                else -> {}
            }


            // Inside apply, this is the push config, so the listener below needs this@TXLiveEngine
            // to pass the engine itself.
            mTXLivePusher.setConfig(this)
            // 镜像
            mTXLivePusher.setMirror(true)
            // 美颜回调
            mTXLivePusher.setVideoProcessListener(mTXBeauty)
            // 推流事件通知
            mTXLivePusher.setPushListener(this@TXLiveEngine)
        }
    }

    override fun setRtmpURL(rtmpURL: String?) {
        Logger.i(TAG, "setRtmpURL($rtmpURL)")
        mRtmpURL = rtmpURL
    }

    override fun setCameraPreview(txCloudVideoView: TXCloudVideoView?) {
        // 开启预览
        mTXLivePusher.startCameraPreview(txCloudVideoView)
    }

    override fun stopCameraPreview(clear: Boolean) {
        mTXLivePusher.stopCameraPreview(clear)
    }

    override fun switchCamera() {
        mTXLivePusher.switchCamera()
        // The flash is reported as off after every camera switch, whatever the new camera does.
        mIsFlashLighting = false
    }

    override fun muteLocalAudio(isMute: Boolean) {
        Logger.i(TAG, "setMute($isMute)")
        this.mIsMute = isMute
        // 麦克风静音
        mTXLivePusher.setMute(isMute)
    }


    override fun turnOnFlashLight(isOpen: Boolean): Boolean {
        val boolean = mTXLivePusher.turnOnFlashLight(isOpen)
        // The flag follows the request when the SDK returns true and is the opposite otherwise:
        // open with true gives true, close with true gives false, and close with false gives true.
        mIsFlashLighting = if(isOpen) boolean else !boolean
        return boolean
    }

    override fun startPusher(): Int {
        Logger.i(TAG, "startPusher  mRtmpURL = $mRtmpURL")
        // A null URL is passed on as null; trim removes only surrounding whitespace.
        val ret = mTXLivePusher.startPusher(mRtmpURL?.trim())
        when (ret) {
            -5 -> {
                Logger.i(TAG, "startRTMPPush: license 校验失败")
                error = "license 校验失败，错误码：$ret"
                isStreamPushing = false
            }
            // Zero only means the push was accepted, and isStreamPushing waits for the start
            // event; stopping the looper here ends retries once one of them succeeds.
            0 -> {
                Logger.i(TAG, "startRTMPPush: license 校验成功")
                stopLooper()
            }
            else -> {
                Logger.i(TAG, "startRTMPPush: 推流失败，错误码：$ret")
                error = "推流失败，错误码：$ret"
                isStreamPushing = false
            }
        }

        // 启动失败时结束推流
        Logger.i(TAG, "mTXLivePusher.isPushing = ${mTXLivePusher.isPushing}")
        // If the SDK still reports pushing after a non-zero return, that session is stopped so a
        // failed start leaves no push open.
        if(mTXLivePusher.isPushing && ret != 0){
            Logger.i(TAG, "stopPusher()")
            mTXLivePusher.stopPusher()
        }

        return ret
    }

    override fun pausePusher() {
        // The looper is stopped first so an interval tick cannot restart the push while it is
        // paused.
        stopLooper()
        mTXLivePusher.pausePusher()
        isStreamPushing = false
    }

    override fun resumePusher() {
        Logger.i(TAG, "resumePusher()")
        // isStreamPushing stays false here until onPushEvent sets it again.
        mTXLivePusher.resumePusher()
    }

    override fun stopPusher() {
        Logger.i(TAG, "stopPusher()")
        stopLooper()
        mTXLivePusher.stopPusher()
        isStreamPushing = false
    }

    override fun release() {
        // Order: looper, recording, screen capture, any active push, then the preview with its
        // view cleared.
        stopLooper()
        // 停止录屏推流
        mTXLivePusher.stopRecord()
        mTXLivePusher.stopScreenCapture()
        // 停止推流
        if(mTXLivePusher.isPushing) mTXLivePusher.stopPusher()
        isStreamPushing = false
        // 关闭预览
        mTXLivePusher.stopCameraPreview(true)
    }

    override fun onPushEvent(event: Int, param: Bundle?) {
        Logger.i(TAG, "onPushEvent($event, $param)")
        //推流动态消息
        when (event) {
            // 推流开始
            1002 -> {
                // This is the only place the flag turns true, which also makes any pending looper
                // tick skip startPusher.
                isStreamPushing = true
                error = "开始推流"
                stopLooper()
            }
            // 推流中断，启动重试
            -1307, 3001, 3005 -> {
                // With the flag cleared, each looper tick calls startPusher until a start event
                // arrives or startPusher returns 0.
                isStreamPushing = false
                startLooper()
            }
        }
    }

    /**
     * 每5s 检测一次mTXLivePusher状态,如果没有推流 就继续推流
     */
    private fun startLooper() {
        // Disposing any earlier subscription keeps at most one looper running.
        stopLooper()
        // The first tick comes after 2 s and then every 5 s (at 2, 7, 12 s and so on), delivered
        // on the main thread, so startPusher runs there.
        mDisposable = Observable.interval(2, 5, TimeUnit.SECONDS)
            .take(Long.MAX_VALUE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {},
                onComplete = {},
                onNext = {
                    Logger.i(TAG, "mTXLivePusher.isPushing = ${mTXLivePusher.isPushing}" +
                        "   isStreamPushing = $isStreamPushing")
                    if (!isStreamPushing) {
                        startPusher()
                    }
                },
            )
    }

    private fun stopLooper() {
        // Does nothing when no looper was started or it is already disposed; the old reference is
        // kept either way.
        mDisposable?.takeIf { !it.isDisposed }
            ?.dispose()
    }

    /**
     * Rebuilds the whole status text on each SDK stats callback instead of appending to the
     * previous one.
     */
    override fun onNetStatus(param: Bundle?) {
        Logger.i(TAG, "onNetStatus($param)")

        StringBuffer().apply {
            append("状态:$error")
            append("\n")
            append("推流状态:$isPushing")
            append("\n")
            append("麦克风静音:$isMute")
            append("\n")
            // With a null bundle, string values and nullable int values print as null.
            val cpuUsage: String? = param?.getString("CPU_USAGE")
            append("CPU使用率:$cpuUsage")
            append("\n")
            // A null bundle gives 0 here, and Bundle.getInt also returns 0 for a missing key, so
            // an absent size shows as 0 x 0.
            val width: Int = param?.getInt("VIDEO_WIDTH") ?: 0
            val height: Int = param?.getInt("VIDEO_HEIGHT") ?: 0
            append("视频宽x高:$width x $height")
            append("\n")
            val netSpeed: Int? = param?.getInt("NET_SPEED")
            append("网络数据接收速度:$netSpeed")
            append("\n")
            val fps = param?.getInt("VIDEO_FPS")
            val vbps = param?.getInt("VIDEO_BITRATE")
            val abps = param?.getInt("AUDIO_BITRATE")
            append("视频帧率:$fps")
            append("\t").append("┃").append("\t")
            append("视频码率:$vbps")
            append("\t").append("┃").append("\t")
            append("音频码率:$abps")
            append("\n")
            val audioCache: Int? = param?.getInt("AUDIO_CACHE")
            val videoCache: Int? = param?.getInt("VIDEO_CACHE")
            append("音频缓冲区:$audioCache")
            append("\t").append("┃").append("\t")
            append("视频缓冲区：$videoCache")
            append("\n")
            val ip: String? = param?.getString("SERVER_IP")
            append("连接的服务器IP:$ip")
        }.run {
            // Inside run, toString is the buffer's, so mStatus receives the finished text that the
            // status getter returns.
            mStatus = toString()
        }

    }
}
