/*
 * Renders a live stream into this view with a V2TXLivePlayer and turns the player's callbacks into
 * three listener calls. The inner observer passes loading state to ILoadingListener. It reports
 * completion one second after a stop unless loading or playing resumes first. It also forwards
 * each statistics update's video size to updateSize and IVideoSizeChangedListener. updateSize
 * cycles pause and resume when the size changes, while mPaused keeps it from resuming a stream the
 * caller paused.
 */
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

class FloatWindowMediaPlayerView(context: Context?, attr: AttributeSet?) : TXCloudVideoView(context, attr) {

    companion object {
        /**
         * This size is assumed before any statistics arrive and whenever a report lacks a width or
         * height.
         */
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

    /**
     * Set only by pause and resume, and read by updateSize.
     */
    private var mPaused = false

    inner class EVPlayerObserver : V2TXLivePlayerObserver() {
        override fun onStatisticsUpdate(player: V2TXLivePlayer?, statistics: V2TXLivePlayerStatistics?) {
            super.onStatisticsUpdate(player, statistics)
            Logger.i(
                "EVPlayerObserver",
                "onStatisticsUpdate statistics = $statistics   statistics?.width = ${statistics?.width}  statistics?.height = ${statistics?.height}  fps = ${statistics?.fps}"
            )
            // Statistics arrive repeatedly, so updateSize acts only when the size differs from the
            // stored one. The listener, however, receives every report, including null sizes.
            updateSize(statistics?.width, statistics?.height)
            mIVideoSizeChangedListener?.onVideoSizeChanged(statistics?.width, statistics?.height)
        }

        override fun onAudioPlayStatusUpdate(
            player: V2TXLivePlayer?,
            status: V2TXLivePlayStatus?,
            reason: V2TXLiveStatusChangeReason?,
            extraInfo: Bundle?
        ) {
            super.onAudioPlayStatusUpdate(player, status, reason, extraInfo)
            Logger.i("EVPlayerObserver", "onAudioPlayStatusUpdate status = $status  reason = $reason  extraInfo = $extraInfo")
        }

        override fun onVideoPlayStatusUpdate(
            player: V2TXLivePlayer?,
            status: V2TXLivePlayStatus?,
            reason: V2TXLiveStatusChangeReason?,
            extraInfo: Bundle?
        ) {
            super.onVideoPlayStatusUpdate(player, status, reason, extraInfo)
            Logger.i("EVPlayerObserver", "status = $status  reason = $reason  extraInfo = $extraInfo")
            when (status) {
                V2TXLivePlayStatus.V2TXLivePlayStatusLoading -> {
                    Logger.i(
                        "EVPlayerObserver", "V2TXLivePlayStatusLoading  mILoadingListener = $mILoadingListener"
                    )
                    mILoadingListener?.onLoadingStart()
                    // Cancels any pending completion, so a brief stop followed by reloading is not
                    // reported as the end of playback.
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
                    // Completion is delayed by 1000 ms, and a Loading or Playing status within
                    // that time removes the runnable.
                    mStopHandler.postDelayed(mStoppedRunnable, 1000L)
                }
                else -> {}
            }
        }

        override fun onError(player: V2TXLivePlayer?, code: Int, msg: String?, extraInfo: Bundle?) {
            super.onError(player, code, msg, extraInfo)
            Logger.i("EVPlayerObserver", "onError code = $code  msg = $msg  extraInfo = $extraInfo")
        }

        override fun onWarning(player: V2TXLivePlayer?, code: Int, msg: String?, extraInfo: Bundle?) {
            super.onWarning(player, code, msg, extraInfo)
            Logger.i("EVPlayerObserver", "onWarning code = $code  msg = $msg  extraInfo = $extraInfo")
        }
    }

    private val mEVPlayerObserver = EVPlayerObserver()

    private val mTXLivePlayer = V2TXLivePlayerImpl(context)

    /**
     * Bound to the main looper, so the completion listener runs on the main thread.
     */
    private val mStopHandler = Handler(Looper.getMainLooper())

    // 停止播放一段时间后回调播放结束
    private val mStoppedRunnable = Runnable {
        mIPlayerCompleteListener?.onEVPlayerComplete()
    }

    /**
     * The observer and player are declared above this block because Kotlin runs property
     * initializers and init blocks in declaration order. Moving the block higher would use them
     * before they are set.
     */
    init {
        mTXLivePlayer.run {
            setRenderView(this@FloatWindowMediaPlayerView)
            setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill)
            setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0)
            // Equal minimum and maximum cache values hold the player's buffer at a single value.
            setCacheParams(1f, 1f)
            setObserver(mEVPlayerObserver)
        }
    }

    fun play(url: String?) {
        mTXLivePlayer.startPlay(url)
    }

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
            // For example, with 720x1280 stored, a report of 1280x720 cycles pause and resume and
            // then stores 1280x720. The next identical report changes nothing.
            if (!mPaused) {
                pause()
                resume()
            }
            mWidth = width ?: DEFAULT_WIDTH
            mHeight = height ?: DEFAULT_HEIGHT
        }
    }

    private fun measure() {
        // Width is a quarter of the screen and height keeps the video's aspect ratio. On a 1080 px
        // screen with 720x1280 video this gives 270 by 270*1280/720 = 480. Multiplying before
        // dividing matters, because 1280/720 alone truncates to 1 and would give 270.
        val screenWidth = getScreenWidth() / 4
        val screenHeight = screenWidth * mHeight / mWidth
        layoutParams.run {
            this.width = screenWidth
            this.height = screenHeight
            // Reassigning layoutParams makes the view apply the changed size.
            layoutParams = this
        }
    }

    private fun getScreenWidth(): Int {
        return context.applicationContext.resources.displayMetrics.widthPixels
    }

}
