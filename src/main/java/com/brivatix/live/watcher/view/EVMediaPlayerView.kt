/*
 * Embeds a Tencent TXLivePlayer in a ConstraintLayout. The player is created when the view is
 * attached to a window, and it is torn down on detach or on a lifecycle destroy. Callers set a
 * stream with initMediaPlayer. resume then starts that stream once and afterwards only resumes it.
 * isActive is set by the lifecycle callbacks and decides whether later player events pause or
 * resume the player. The inner listener forwards player events to the status and progress
 * monitors, and uses network-status reports to cache the video size that picks the portrait
 * layout. A remote video container for mic linking pauses the stream while it is shown, and mic
 * linking mutes the player.
 */
package com.brivatix.live.watcher.view

import android.content.Context
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.brivatix.commen.util.Logger
import com.brivatix.live.databinding.EvLiveSdkViewEvMeidaPlayerBinding
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView

class EVMediaPlayerView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet?
) : ConstraintLayout(context, attrSet), LifecycleObserver {
    private val mViewBinding: EvLiveSdkViewEvMeidaPlayerBinding
    /**
     * Created in initPlayer on each attach and set to null by release, so every call goes through
     * ?. and does nothing while there is no player.
     */
    private var mTXLivePlayer: TXLivePlayer? = null
    /**
     * One listener instance is reused for every player that initPlayer creates.
     */
    private var mLivePlayListener: LivePlayListener
    /**
     * Null means no stream has been set, and resume then returns early. release clears it, so a
     * view that is reattached needs initMediaPlayer again.
     */
    private var mPlayUrl: String? = null
    private var mIMediaPlayerStatusMonitor: IMediaPlayerStatusMonitor? = null
    private var mIMediaPlayerProgressListener: IMediaPlayerProgressListener? = null
    private var mIMediaPlayerVideoSizeChangedListener: IMediaPlayerVideoSizeChangedListener? = null
    /**
     * Last width and height reported by onNetStatus. Both are 0 until the first report, and
     * release does not reset them.
     */
    private var mVideoWidthTemp = 0
    private var mVideoHeightTemp = 0
    private var isHorizontalVideo = false
    /**
     * Kept so that a player created later by initPlayer picks up the current mute state.
     */
    private var isMicLinking = false
    private var isActive = false //是否是活跃状态
    /**
     * True only after startPlay returned 0. Later resume calls then use the player's own resume
     * instead of starting the stream again. release clears it.
     */
    private var isPlayed = false //是否播放过

    init {
        // Inflates the layout straight into this view, because attachToRoot is true.
        mViewBinding = EvLiveSdkViewEvMeidaPlayerBinding.inflate(LayoutInflater.from(context), this, true)
        mLivePlayListener = LivePlayListener()
        // No player exists yet, so this only stores the unmuted flag.
        isMicLinking(false)
    }

    /**
     * Runs only if this view is registered as an observer of a lifecycle. The flag is set before
     * resume, so play events handled afterwards do not pause the player.
     */
    @Suppress("Unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    internal fun onResume() {
        setActive(true)
        resume()
    }

    @Suppress("Unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    internal fun onPause() {
        // Once this is false, first-frame and play-begin events pause the player.
        setActive(false)
        pause()
    }

    @Suppress("Unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        setActive(false)
        // release clears the URL and the status and progress listeners, so they must be set again
        // before reuse.
        release()
    }


    fun setRemoteVideoView(surfaceView: SurfaceView) {
        // The live stream is paused while the remote view is shown, and removeRemoteVideoView
        // resumes it.
        pause()
        if (mViewBinding.flLinkMicRemoteVideo.childCount > 0) {
            mViewBinding.flLinkMicRemoteVideo.removeAllViews()
        }
        // The container holds at most one remote view, because any previous one was removed above.
        mViewBinding.flLinkMicRemoteVideo.addView(surfaceView)
        mViewBinding.flLinkMicRemoteVideo.visibility = View.VISIBLE
    }

    fun setRemoteVideoView(txCloudVideoView: TXCloudVideoView) {
        pause()
        if (mViewBinding.flLinkMicRemoteVideo.childCount > 0) {
            mViewBinding.flLinkMicRemoteVideo.removeAllViews()
        }
        mViewBinding.flLinkMicRemoteVideo.addView(txCloudVideoView)
        mViewBinding.flLinkMicRemoteVideo.visibility = View.VISIBLE
    }

    fun removeRemoteVideoView() {
        // Resumes before hiding the container. This does nothing when no URL is set.
        resume()
        if (mViewBinding.flLinkMicRemoteVideo.childCount > 0) {
            mViewBinding.flLinkMicRemoteVideo.removeAllViews()
        }
        mViewBinding.flLinkMicRemoteVideo.visibility = View.GONE
    }

    fun isMicLinking(isMicLinking: Boolean) {
        this.isMicLinking = isMicLinking
        // Mutes or unmutes the current player if one exists. Otherwise initPlayer applies the
        // stored flag later.
        mTXLivePlayer?.setMute(isMicLinking)
    }

    private fun initPlayer() {
        Logger.i(TAG, "initPlayer()")
        mTXLivePlayer = TXLivePlayer(context)
        mTXLivePlayer?.apply {
            setPlayerView(mViewBinding.txCloudVideoView)
            setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
            setPlayListener(mLivePlayListener)
            setMute(isMicLinking)
        }
        // initMediaPlayer may have run before attach, when there was no player to receive a render
        // mode. The layout is reapplied here in that case.
        if (mPlayUrl != null) {
            initScreenViews(resources.configuration.orientation, isHorizontalVideo)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach builds a new player, and detach releases it.
        initPlayer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    /**
     * 初始化播放地址
     *
     * @param playUrl
     * @param isHorizontalVideo 是否是横版视频
     */
    fun initMediaPlayer(playUrl: String?, isHorizontalVideo: Boolean) {
        Logger.i(TAG, "initMediaPlayer($playUrl, $isHorizontalVideo)")
        mPlayUrl = playUrl
        this.isHorizontalVideo = isHorizontalVideo
        // Layout is applied at once. The render mode only reaches a player that already exists.
        initScreenViews(resources.configuration.orientation, isHorizontalVideo)
        Logger.i(TAG, "initMediaPlayer  mPlayUrl = $mPlayUrl  isActive = $isActive")
        // Playback starts immediately only while active. Otherwise the next onResume starts it.
        if (isActive) {
            resume()
        }
    }

    /**
     * 在Activity生命周期中修改
     */
    fun setActive(isActive: Boolean) {
        // Only stores the flag and does not pause or resume anything by itself.
        this.isActive = isActive
    }

    /**
     * 开始播放
     */
    fun resume() {
        Logger.i(TAG, "resume()  mPlayUrl = $mPlayUrl")
        // 首先必须初始化视屏播放地址
        if (mPlayUrl == null) {
            return
        }
         // A stream that was already started is resumed rather than restarted.
         if (isPlayed) { // 如果播放过
            Logger.i(TAG, "resume() 111")
            mTXLivePlayer?.resume()
         } else { //　第一次播放流
            Logger.i(TAG, "resume() 222")
            val type: Int = if (mPlayUrl!!.startsWith("rtmp")) {
                TXLivePlayer.PLAY_TYPE_LIVE_RTMP
            } else if (mPlayUrl!!.startsWith("http")) {
                TXLivePlayer.PLAY_TYPE_VOD_HLS
            } else {
                TXLivePlayer.PLAY_TYPE_LIVE_RTMP
            }
            // With no player, for example before attach, the result is null, which is not 0.
            // isPlayed then stays false and the next resume retries startPlay.
            isPlayed = mTXLivePlayer?.startPlay(mPlayUrl, type) == 0
         }
    }

    /**
     * 暂停播放
     */
    fun pause() {
        Logger.i(TAG, "pause()")
        mTXLivePlayer?.pause()
    }

    fun release() {
        Logger.i(TAG, "release()")
        mTXLivePlayer?.stopPlay(false)
        mTXLivePlayer = null
        // Reset so that a resume on a new player calls startPlay again.
        isPlayed = false
        mViewBinding.txCloudVideoView.onDestroy()
        mViewBinding.txCloudVideoView.clearLog()
        mViewBinding.txCloudVideoView.clearLastFrame(true)
        mViewBinding.txCloudVideoView.removeVideoView()
        mViewBinding.txCloudVideoView.removeAllViews()
        // The size-change listener, the cached video size and isActive are not reset here.
        mPlayUrl = null
        isHorizontalVideo = false
        mIMediaPlayerStatusMonitor = null
        mIMediaPlayerProgressListener = null
        System.gc()
    }

    fun seek(seek: Int) {
        Logger.i(TAG, "seek($seek)")
        // Forwarded to the player and ignored when there is none.
        mTXLivePlayer?.seek(seek)
    }

    /**
     * 全屏模式
     */
    private fun setFullScreenMode() {
        Logger.i(TAG, "setFullScreenMode()")
        // Both dimensions match the parent and no constraints are set, so the video fills the
        // whole view.
        mViewBinding.txCloudVideoView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }

    /**
     * 半屏模式，屏幕上方显示
     *
     * @param width
     * @param height
     */
    private fun setHorizontalScreenMode(
        width: Int = 0,
        height: Int = 0
    ) {
        Logger.i(TAG, "setHorizontalScreenMode($width, $height)")
        // A portrait video such as 720x1280 fills the space from the top guideline down to the
        // bottom of clRoot.
        if (width < height) { // 可以直接设置全屏
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_CONSTRAINT
            )
            params.apply {
                topToTop = mViewBinding.guideLineTop.id
                startToStart = mViewBinding.clRoot.id
                endToEnd = mViewBinding.clRoot.id
                bottomToBottom = mViewBinding.clRoot.id
            }
            mViewBinding.txCloudVideoView.layoutParams = params
        } else {
            // Also reached for 0x0, before any size has been reported.
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            params.apply {
                topToTop = mViewBinding.guideLineTop.id
                startToStart = mViewBinding.clRoot.id
                endToEnd = mViewBinding.clRoot.id
            }
            // For example, 1920x1080 gives "H,1920:1080", so the height is derived from the full
            // width at 16:9. Unknown sizes use 1280:720.
            if (width > 0 && height > 0) {
                params.apply {
                    // A height of 0 means match-constraint, which the dimension ratio needs in
                    // order to take effect.
                    this.height = 0
                    bottomToBottom = LayoutParams.UNSET
                    dimensionRatio = String.format("H,%s:%s", width, height)
                }
            } else {
                params.apply {
                    this.height = 0
                    bottomToBottom = LayoutParams.UNSET
                    dimensionRatio = String.format("H,%s:%s", 1280, 720)
                }
            }
            mViewBinding.txCloudVideoView.layoutParams = params
        }
    }

    /**
     * 根据屏幕的尺寸（横竖屏幕），刷新播放器样式，让视频铺满整个播放界面。
     *
     * @param videoWidth
     * @param videoHeight
     */
    private fun resizeVideo(videoWidth: Int, videoHeight: Int) {
        // Acts only for a horizontal video in portrait. It reads the cached size, which
        // onNetStatus has just set to the same values. The render mode is left unchanged.
        if (isHorizontalVideo && Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
            setHorizontalScreenMode(mVideoWidthTemp, mVideoHeightTemp)
            // If either dimension is 0, the layout is overridden to full screen.
            if (mVideoWidthTemp == 0 || mVideoHeightTemp == 0) {
                setFullScreenMode()
            }
        }
    }

    fun setMediaPlayerStatusMonitor(mediaPlayerStatusMonitor: IMediaPlayerStatusMonitor) {
        mIMediaPlayerStatusMonitor = mediaPlayerStatusMonitor
    }

    fun setMediaPlayerProgressListener(mediaPlayerProgressListener: IMediaPlayerProgressListener) {
        // release clears this listener.
        mIMediaPlayerProgressListener = mediaPlayerProgressListener
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration is treated as portrait.
        val orientation = newConfig?.orientation ?: ORIENTATION_PORTRAIT
        Logger.i(TAG, "orientation = $orientation")
        initScreenViews(orientation, isHorizontalVideo)
    }

    fun setVideoSizeChangedListener(listener: IMediaPlayerVideoSizeChangedListener) {
        mIMediaPlayerVideoSizeChangedListener = listener
    }

    private fun initScreenViews(orientation: Int, isHorizontalVideo: Boolean) {
        // Portrait with a horizontal video uses the top box with ADJUST_RESOLUTION, and portrait
        // with a vertical video fills the view with FULL_FILL_SCREEN. Landscape fills the view
        // with ADJUST_RESOLUTION, and any other orientation value changes nothing.
        when (orientation) {
            ORIENTATION_PORTRAIT -> { // 竖屏模式
                if (isHorizontalVideo) {
                    setHorizontalScreenMode(mVideoWidthTemp, mVideoHeightTemp)
                    mTXLivePlayer?.setRenderMode(
                        TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION
                    )
                } else {
                    setFullScreenMode()
                    mTXLivePlayer?.setRenderMode(
                        TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN
                    )
                }
            }
            ORIENTATION_LANDSCAPE -> { // 横屏模式
                setFullScreenMode()
                mTXLivePlayer?.setRenderMode(
                    TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION
                )
            }
        }
    }

    /**
     * Called from LivePlayListener: rendering success on the first I-frame, and loading end on
     * play begin. Errors come from network disconnect, and complete comes from play end.
     */
    interface IMediaPlayerStatusMonitor {
        fun onMediaPlayerRenderingSuccess()

        /**
         * 视频播放加载缓冲中
         */
        fun onMediaPlayerLoadingStart()

        /**
         * 视频播放缓冲中结束
         */
        fun onMediaPlayerLoadingEnd()

        /**
         * 视频播放出错
         */
        fun onMediaPlayerPlayError()

        /**
         * 视频播放完成
         */
        fun onMediaPlayerPlayComplete()

        /**
         * 视频播放状态变化
         *
         * @param status
         */
        fun onMediaPlayerStatusMonitor(status: String)
    }

    /**
     * Values come from the progress event's duration, progress and playable-duration keys, and
     * each is 0 when its key is missing.
     */
    interface IMediaPlayerProgressListener {
        fun onVideoPlayProgressListener(duration: Int, progress: Int, buffer: Int)
    }

    /**
     * 视频大小变化自定义监听器
     */
    interface IMediaPlayerVideoSizeChangedListener {
        /**
         * Fired from onNetStatus only when the reported size differs from the cached one.
         */
        fun onVideoSizeChangedListener(width: Int, height: Int)
    }

    /**
     * 视频播放监听
     */
    inner class LivePlayListener : ITXLivePlayListener {
        override fun onPlayEvent(event: Int, param: Bundle?) {
            Logger.i(TAG, "onPlayEvent($event, $param)")
            // The progress listener is called for progress events only. Keys missing from the
            // bundle read as 0, and so does a null bundle.
            mIMediaPlayerProgressListener?.takeIf { event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS }?.also {
                val duration: Int = param?.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS) ?: 0
                val progress: Int = param?.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS) ?: 0
                val buffer: Int = param?.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS) ?: 0
                Logger.i(TAG, "视频总长度: $duration  播放进度: $progress  缓冲长度: $buffer")
                it.onVideoPlayProgressListener(duration, progress, buffer)
            }
            when (event) {
                // In both of these cases the player is paused again while inactive. A stream whose
                // first frame or start arrives while the host is paused is therefore held paused.
                TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
                    mIMediaPlayerStatusMonitor?.onMediaPlayerRenderingSuccess()
                    if (!isActive) {
                        mTXLivePlayer?.pause()
                    }
                }
                TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {//暂停播放
                    mIMediaPlayerStatusMonitor?.onMediaPlayerLoadingEnd()
                    if (!isActive) {
                        mTXLivePlayer?.pause()
                    }
                }
                TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN -> { //开始播放
                    // The player is resumed only while active.
                    if (isActive) {
                        mTXLivePlayer?.resume()
                    }
                }
                TXLiveConstants.PLAY_ERR_NET_DISCONNECT -> {//视频播放失败
                    mIMediaPlayerStatusMonitor?.onMediaPlayerPlayError()
                }
                TXLiveConstants.PLAY_EVT_PLAY_END -> {//视频播放结束
                    mIMediaPlayerStatusMonitor?.onMediaPlayerPlayComplete()
                }
                TXLiveConstants.PLAY_EVT_PLAY_LOADING -> {//视频播放 buffer 开始
                    mIMediaPlayerStatusMonitor?.onMediaPlayerLoadingStart()
                }
                TXLiveConstants.PLAY_WARNING_RECONNECT -> {
                    // While active, a reconnect warning is answered with a pause followed by a
                    // resume.
                    if (isActive) {
                        mTXLivePlayer?.pause()
                        mTXLivePlayer?.resume()
                    }
                }
                else -> {}
            }
        }

        override fun onNetStatus(param: Bundle?) {
            // Everything below, including size tracking and relayout, runs only when a status
            // monitor is set.
            mIMediaPlayerStatusMonitor?.also { monitor ->
                val videoWidth: Int = param?.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH) ?: 0
                val videoHeight: Int = param?.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT) ?: 0
                // Absent values from a null bundle are appended as the text "null".
                val strBuilder = StringBuffer().apply {
                    append("CPU使用率：").append(param?.getString(TXLiveConstants.NET_STATUS_CPU_USAGE)).append("\n")
                    append("视频宽：").append(videoWidth).append("\n")
                    append("视频高：").append(videoHeight).append("\n")
                    append("网络数据接收速度：").append(param?.getInt(TXLiveConstants.NET_STATUS_NET_SPEED)).append("\n")
                    append("视频帧率：").append(param?.getInt(TXLiveConstants.NET_STATUS_VIDEO_FPS)).append("\n")
                    append("视频码率：").append(param?.getInt(TXLiveConstants.NET_STATUS_VIDEO_BITRATE)).append("\n")
                    append("音频码率：").append(param?.getInt(TXLiveConstants.NET_STATUS_AUDIO_BITRATE)).append("\n")
                    append("音频缓冲区：").append(param?.getInt(TXLiveConstants.NET_STATUS_AUDIO_CACHE)).append("\n")
                    append("视频缓冲区：").append(param?.getInt(TXLiveConstants.NET_STATUS_VIDEO_CACHE)).append("\n")
                    append("连接的服务器 IP：")
                        .append(param?.getString(TXLiveConstants.NET_STATUS_SERVER_IP))
                }
                monitor.onMediaPlayerStatusMonitor(strBuilder.toString())

                // For example, a change from 0x0 to 1280x720 notifies the listener and resizes
                // once. Repeated reports of the same size do nothing.
                if (mVideoWidthTemp != videoWidth || mVideoHeightTemp != videoHeight) {
                    mVideoWidthTemp = videoWidth
                    mVideoHeightTemp = videoHeight
                    mIMediaPlayerVideoSizeChangedListener?.onVideoSizeChangedListener(videoWidth, videoHeight)
                    resizeVideo(videoWidth, videoHeight)
                }
            }
        }

    }

}
