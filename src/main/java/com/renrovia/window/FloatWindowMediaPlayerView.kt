package com.renrovia.window

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import com.brivatix.commen.util.Logger
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLiveDef.V2TXLivePlayStatus
import com.tencent.live2.V2TXLiveDef.V2TXLivePlayerStatistics
import com.tencent.live2.V2TXLiveDef.V2TXLiveStatusChangeReason
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * Plays a live stream into itself and reports loading, size and completion through the three
 * listeners.
 */
class FloatWindowMediaPlayerView(context: Context?, attr: AttributeSet?) : TXCloudVideoView(context, attr) {

    companion object {
        private const val DEFAULT_WIDTH = 720
        private const val DEFAULT_HEIGHT = 1280
    }

    interface ILoadingListener {
        fun onLoadingStart()

        fun onLoadingEnd()
    }

    interface IPlayerCompleteListener {
        fun onEVPlayerComplete()
    }

    interface IVideoSizeChangedListener {
        fun onVideoSizeChanged(width: Int?, height: Int?)
    }

    private var mILoadingListener: ILoadingListener? = null
    private var mIPlayerCompleteListener: IPlayerCompleteListener? = null
    private var mIVideoSizeChangedListener: IVideoSizeChangedListener? = null

    private var mWidth = DEFAULT_WIDTH
    private var mHeight = DEFAULT_HEIGHT

    private var mPaused = false

    inner class EVPlayerObserver : V2TXLivePlayerObserver() {
        override fun onStatisticsUpdate(player: V2TXLivePlayer?, p1: V2TXLivePlayerStatistics?) {
            super.onStatisticsUpdate(player, p1)
            Logger.i(
                "EVPlayerObserver",
                "onStatisticsUpdate p1 = $p1   p1?.width = ${p1?.width}  p1?.height = ${p1?.height}  fps = ${p1?.fps}"
            )
            // Statistics arrive repeatedly, so the size is compared on every update and listeners
            // hear each one, changed or not.
            updateSize(p1?.width, p1?.height)
            mIVideoSizeChangedListener?.onVideoSizeChanged(p1?.width, p1?.height)
        }

        override fun onAudioPlayStatusUpdate(
            player: V2TXLivePlayer?,
            p1: V2TXLivePlayStatus?,
            p2: V2TXLiveStatusChangeReason?,
            p3: Bundle?
        ) {
            super.onAudioPlayStatusUpdate(player, p1, p2, p3)
            Logger.i("EVPlayerObserver", "onAudioPlayStatusUpdate p1 = $p1  p2 = $p2  p3 = $p3")
        }

        override fun onVideoPlayStatusUpdate(
            player: V2TXLivePlayer?,
            p1: V2TXLivePlayStatus?,
            p2: V2TXLiveStatusChangeReason?,
            p3: Bundle?
        ) {
            super.onVideoPlayStatusUpdate(player, p1, p2, p3)
            Logger.i("EVPlayerObserver", "p1 = $p1  p2 = $p2  p3 = $p3")
            when (p1) {
                V2TXLivePlayStatus.V2TXLivePlayStatusLoading -> {
                    Logger.i(
                        "EVPlayerObserver", "V2TXLivePlayStatusLoading  mILoadingListener = $mILoadingListener"
                    )
                    mILoadingListener?.onLoadingStart()
                    mStopHandler.removeCallbacks(mStoppedRunnable)
                }
                V2TXLivePlayStatus.V2TXLivePlayStatusPlaying -> {
                    Logger.i(
                        "EVPlayerObserver", "V2TXLivePlayStatusPlaying  mILoadingListener = $mILoadingListener"
                    )
                    mILoadingListener?.onLoadingEnd()
                    mStopHandler.removeCallbacks(mStoppedRunnable)
                }
                V2TXLivePlayStatus.V2TXLivePlayStatusStopped -> {
                    Logger.i(
                        "EVPlayerObserver", "V2TXLivePlayStatusStopped  mILoadingListener = $mILoadingListener"
                    )
                    mILoadingListener?.onLoadingEnd()
                    // A stop reports completion only after 1 s. A Loading or Playing status within
                    // that second cancels it, so a short interruption does not end playback.
                    mStopHandler.postDelayed(mStoppedRunnable, 1000L)
                }
                else -> {}
            }
        }

        override fun onError(player: V2TXLivePlayer?, p1: Int, p2: String?, p3: Bundle?) {
            super.onError(player, p1, p2, p3)
            Logger.i("EVPlayerObserver", "onError p1 = $p1  p2 = $p2  p3 = $p3")
        }

        override fun onWarning(player: V2TXLivePlayer?, p1: Int, p2: String?, p3: Bundle?) {
            super.onWarning(player, p1, p2, p3)
            Logger.i("EVPlayerObserver", "onWarning p1 = $p1  p2 = $p2  p3 = $p3")
        }
    }

    /**
     * These fields are declared above the init block, so they are already set when init registers
     * the observer. Moving them below init would leave them null there.
     */
    private val mEVPlayerObserver = EVPlayerObserver()

    private val mTXLivePlayer = V2TXLivePlayerImpl(context)

    /**
     * Main looper, so onEVPlayerComplete runs on the UI thread.
     */
    private val mStopHandler = Handler(Looper.getMainLooper())

    // 停止播放一段时间后回调播放结束
    private val mStoppedRunnable = Runnable {
        mIPlayerCompleteListener?.onEVPlayerComplete()
    }

    init {
        mTXLivePlayer.run {
            setRenderView(this@FloatWindowMediaPlayerView)
            setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill)
            setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0)
            // The same value for both bounds keeps the cache fixed instead of letting it range.
            setCacheParams(1f, 1f)
            setObserver(mEVPlayerObserver)
        }
    }

    fun play(url: String?) {
        mTXLivePlayer.startPlay(url)
    }

    /**
     * Pauses audio and video only. The stream stays connected until stopPlay.
     */
    fun pause() {
        mPaused = true
        mTXLivePlayer.pauseAudio()
        mTXLivePlayer.pauseVideo()
    }

    fun resume() {
        mPaused = false
        mTXLivePlayer.resumeAudio()
        mTXLivePlayer.resumeVideo()
    }

    fun stopPlay() {
        mTXLivePlayer.stopPlay()
    }

    fun setILoadingListener(listener: ILoadingListener) {
        this.mILoadingListener = listener
    }

    fun setIPlayerCompleteListener(listener: IPlayerCompleteListener) {
        this.mIPlayerCompleteListener = listener
    }

    fun setIVideoSizeChangedListener(listener: IVideoSizeChangedListener) {
        this.mIVideoSizeChangedListener = listener
    }

    /**
     * 更新大小
     */
    fun updateSize(width: Int?, height: Int?) {
        // A null width or height is compared as the 720x1280 default. The pause and resume run
        // only when playback is not paused.
        if (mWidth != (width ?: DEFAULT_WIDTH) || mHeight != (height ?: DEFAULT_HEIGHT)) {
            if (!mPaused) {
                pause()
                resume()
            }
            mWidth = width ?: DEFAULT_WIDTH
            mHeight = height ?: DEFAULT_HEIGHT
        }
    }

    private fun measure() {
        val screenWidth = getScreenWidth() / 4
        // Keeps the stream's aspect ratio at a quarter of the screen width. For example, 1080 px
        // gives 270 wide and 270*1280/720 = 480 high. mWidth must be nonzero.
        val screenHeight = screenWidth * mHeight / mWidth
        layoutParams.run {
            this.width = screenWidth
            this.height = screenHeight
            layoutParams = this
        }
    }

    private fun getScreenWidth(): Int {
        return context.applicationContext.resources.displayMetrics.widthPixels
    }

}
