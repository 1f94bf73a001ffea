/*
 * Shows a floating mini-player that plays a URL through TXLivePlayer and, for live rooms, follows
 * room messages to switch between a normal layout and a PK layout. setWindowInfo stores the URL
 * and mode and binds the render view in initPlayer. For live rooms with a vid, it then registers
 * for room messages and fetches PK status, and finally calls resume to start playback. mPkMode and
 * isHidePk are written both by the PK status request and by the PK message parser, and refreshView
 * reads them to pick the layout. Player events drive the loading spinner and close the window on
 * end or disconnect; in movie mode, reported video sizes drive the layout. release stops playback,
 * cancels the request and detaches from the message looper, and afterwards resume returns early
 * because mPlayUrl is null.
 */
package com.renrovia.window

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageLooper
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.enums.LiveStatus
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.parser.pk.PkCancelPunishEntity
import com.lorvedor.evlivemodule.parser.pk.PkChipReward
import com.lorvedor.evlivemodule.parser.pk.PkGuessEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkGuessPushEntity
import com.lorvedor.evlivemodule.parser.pk.PkInfoEntity
import com.lorvedor.evlivemodule.parser.pk.PkPunishScoreEntity
import com.lorvedor.evlivemodule.parser.pk.PkToggleMode
import com.brivatix.commen.util.Logger
import com.talteren.network.bean.pk.PkResultEntity
import com.talteren.network.bean.pk.PkScoreEntity
import com.talteren.network.repository.PKRepository
import com.renrovia.window.databinding.ViewFloatWindowBinding
import com.renrovia.window.parser.AbsPKMessageParser
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 悬浮窗视图
 */
class FloatWindowView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        private val TAG = FloatWindowView::class.java.simpleName
    }

    /**
     * Set from startPlay's return value, where 0 means true; once true, resume calls
     * mTXLivePlayer.resume() instead of starting playback again.
     */
    private var isPlayed: Boolean = false
    /**
     * Chooses the movie render view, skips room messaging and PK handling, and lets reported video
     * sizes set the layout.
     */
    private var isMovie: Boolean = false
    /**
     * null means no PK. Only the value 0 selects the PK layout in refreshView; any other mode
     * falls back to the normal layout.
     */
    private var mPkMode: Int? = null
    private var isHidePk: Boolean = false

    // TXLive
    private val mTXLivePlayer = TXLivePlayer(context)
    /**
     * Registered on the player in initPlayer, so it receives events only for playback started
     * after that call.
     */
    private var mLivePlayListener = LivePlayListener()
    /**
     * The last size applied in movie mode. Both fields start at 0, so a 0×0 report that comes
     * before any real size returns early in onVideoSizeChanged.
     */
    private var mVideoWith: Int = 0
    private var mVideoHeight: Int = 0

    // 视图绑定
    private val mViewBinding =
        ViewFloatWindowBinding.inflate(LayoutInflater.from(context), this, true)

    // 加载动画
    private val mRotationAnimator =
        ObjectAnimator.ofFloat(mViewBinding.ivLoading, "rotation", 0f, -360f).apply {
            // From 0 to -360 degrees over 1500 ms with a linear interpolator, the icon turns one
            // full counter-clockwise circle every 1.5 s at constant speed, looping until
            // cancelled.
            duration = 1500L
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
        }

    // 播放地址
    private var mPlayUrl: String? = null

    // 直播间ID/视频ID
    private var mVid: String? = null

    // 刷新pk状态
    private var mRefreshPKStatusDisposable: Disposable? = null

    // 定时器
    private var mDisposable: Disposable? = null

    // pk消息透传
    private val mPKMessageParser = PKMessageParser()


    /**
     * The spinner runs from construction, before any URL is set. It stops only on
     * PLAY_EVT_PLAY_BEGIN or in release.
     */
    init {
        onLoadingStart()
    }

    /**
     * Used when the view is created in code without XML attributes; it forwards a null
     * AttributeSet.
     */
    constructor(context: Context) : this(context, null)

    /**
     * 初始化TXLive
     */
    private fun initPlayer() {
        Logger.i(TAG, "initPlayer()")
        // Only one of the two render views is visible at a time, and the player draws into
        // whichever one matches isMovie.
        if (isMovie) {
            mViewBinding.txCloudVideoViewMovie.visibility = View.VISIBLE
            mViewBinding.txCloudVideoView.visibility = View.GONE
            mTXLivePlayer.setPlayerView(mViewBinding.txCloudVideoViewMovie)
        } else {
            mViewBinding.txCloudVideoViewMovie.visibility = View.GONE
            mViewBinding.txCloudVideoView.visibility = View.VISIBLE
            mTXLivePlayer.setPlayerView(mViewBinding.txCloudVideoView)
        }
        mTXLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN)
        // The listener has to be attached before resume calls startPlay, or the first loading and
        // begin events are not seen.
        mTXLivePlayer.setPlayListener(mLivePlayListener)
    }

    /**
     * 显示悬浮窗口
     * @param vid 视频ID/直播间ID，如果不为null，尝试接收透传
     * @param url 视频地址
     * @param anchorAvatar 头像地址
     */
    fun setWindowInfo(vid: String?, url: String?, anchorAvatar: String?, isMovie: Boolean) {
        Logger.i(TAG, "setWindowInfo($vid, $url, $anchorAvatar, $isMovie)")
        mPlayUrl = url
        this.isMovie = isMovie

        // 加载用户头像
        mViewBinding.blurryImageView.setBlurryImage(anchorAvatar)

        mVid = vid

        // Runs after isMovie is updated, so the render view matches the mode passed to this call.
        initPlayer()

        // Only live windows with a vid subscribe. The looper is initialised and activated inside
        // the getStudioInfo callback, so messages can arrive only after that lookup returns an ip
        // and port.
        if (!isMovie && vid != null) {
            Logger.i(TAG, "EVLiveStudioMessageMonitor.instance.register($this, $vid)")
            EVLiveStudioMessageMonitor.instance.register(this, vid)
            EVLiveStudioManager.getStudioInfo(vid) { _, ip, port ->
                EVLiveStudioMessageLooper.instance.init(this, vid, ip, port)
                EVLiveStudioMessageLooper.instance.setActive(this, vid, true)
            }
        }
        // The PK status fetch runs for every live window, even when vid is null; the value is
        // passed through unchanged.
        if (!isMovie) refreshPKStatus(vid)

        // Playback starts last, after initPlayer has bound the view and listener.
        resume()
    }

    /**
     * 恢复
     */
    fun resume() {
        Logger.i(TAG, "resume()  mPlayUrl = $mPlayUrl")
        // Returns early both before setWindowInfo and after release, since release clears
        // mPlayUrl.
        if (mPlayUrl == null) {
            return
        }
        if (isPlayed) {
            Logger.i(TAG, "resume() 111")
            mTXLivePlayer.resume()
        } else {
            Logger.i(TAG, "resume() 222")
            // Picks the play type by URL prefix. A URL starting with "rtmp" is played as live
            // RTMP, one starting with "http" (which includes "https") is played as VOD HLS, and
            // any other value also falls back to live RTMP.
            val playType =
                if (mPlayUrl!!.startsWith("rtmp")) TXLivePlayer.PLAY_TYPE_LIVE_RTMP
                else if (mPlayUrl!!.startsWith("http")) TXLivePlayer.PLAY_TYPE_VOD_HLS
                else TXLivePlayer.PLAY_TYPE_LIVE_RTMP

            // If startPlay returns anything other than 0, isPlayed stays false, so the next resume
            // tries startPlay again.
            isPlayed = mTXLivePlayer.startPlay(mPlayUrl, playType) == 0
        }
    }

    /**
     * 暂停
     */
    fun pause() {
        Logger.i(TAG, "pause()")
        mTXLivePlayer.pause()
    }

    /**
     * 设置关闭监听
     */
    fun setCloseListener(listener: (view: View) -> Unit) {
        // Each call replaces the previous click listener on the close icon. The callback receives
        // the clicked view.
        mViewBinding.ivClose.setOnClickListener {
            listener(it)
        }
    }

    /**
     * 释放
     */
    fun release() {
        // 停止加载动画
        mRotationAnimator.cancel()
        // 取消PK状态请求
        if (mRefreshPKStatusDisposable?.isDisposed == false) {
            // Dispose is called only while the subscription is still active; a request that
            // already finished is left as it is.
            mRefreshPKStatusDisposable?.dispose()
        }
        // 直接将视窗隐藏
        mViewBinding.cardView.visibility = View.GONE

        Logger.i(TAG, "release()")
        // 播放器停止播放
        mTXLivePlayer.stopPlay(false)
        // 清空缓存的地址
        mPlayUrl = null
        // 关闭透传
        val vid = mVid
        // Reads a local copy of mVid. Live windows have three steps run in order: deactivate,
        // unregister from the monitor, then release the looper for that vid.
        if (vid != null) {
            // 暂停透传，释放资源
            EVLiveStudioMessageLooper.instance.setActive(this, vid, false)
            // 清除注册
            Logger.i(TAG, "EVLiveStudioMessageMonitor.instance.unregister($this, $vid)")
            EVLiveStudioMessageMonitor.instance.unregister(this, vid)
            EVLiveStudioMessageLooper.instance.releaseMessageLooper(vid)
        }
    }

    /**
     * Shows the loading icon and restarts the rotation from its start value.
     */
    private fun onLoadingStart() {
        mViewBinding.ivLoading.visibility = View.VISIBLE
        mRotationAnimator.start()
    }

    private fun onLoadingEnd() {
        mViewBinding.ivLoading.visibility = View.GONE
        mRotationAnimator.cancel()
    }

    /**
     * 视频播放完毕
     */
    private fun onEVPlayerComplete() {
        // Called on play end and on network disconnect. Closing the window is left to
        // FloatWindowController.
        FloatWindowController.stopFloatWindow()
    }

    /**
     * 普通模式
     */
    private fun isNormalStatus() {
        // Re-anchors clVideoView to all four sides of spaceNormal. The pause and resume pair that
        // follows is the same one used after every layout change in this class.
        mViewBinding.cardView.visibility = View.VISIBLE
        mViewBinding.spaceNormal.visibility = View.VISIBLE
        mViewBinding.spacePk.visibility = View.GONE
        // If the params are not ConstraintLayout params, the anchors stay unchanged, but the
        // visibility changes and the pause/resume still run.
        val layoutParams = mViewBinding.clVideoView.layoutParams as? LayoutParams
        if (layoutParams != null) {
            layoutParams.topToTop = mViewBinding.spaceNormal.id
            layoutParams.bottomToBottom = mViewBinding.spaceNormal.id
            layoutParams.startToStart = mViewBinding.spaceNormal.id
            layoutParams.endToEnd = mViewBinding.spaceNormal.id
            mViewBinding.clVideoView.layoutParams = layoutParams
        }
        mTXLivePlayer.pause()
        mTXLivePlayer.resume()
    }

    /**
     * PK模式
     * @param isHideRemote 是否隐藏对方视频
     */
    private fun isPKStatus(isHideRemote: Boolean = false) {
        // Same as isNormalStatus, but anchors clVideoView to spacePk instead. isHideRemote is not
        // read here.
        mViewBinding.cardView.visibility = View.VISIBLE
        mViewBinding.spaceNormal.visibility = View.GONE
        mViewBinding.spacePk.visibility = View.VISIBLE
        val layoutParams = mViewBinding.clVideoView.layoutParams as? LayoutParams
        if (layoutParams != null) {
            layoutParams.topToTop = mViewBinding.spacePk.id
            layoutParams.bottomToBottom = mViewBinding.spacePk.id
            layoutParams.startToStart = mViewBinding.spacePk.id
            layoutParams.endToEnd = mViewBinding.spacePk.id
            mViewBinding.clVideoView.layoutParams = layoutParams
        }
        mTXLivePlayer.pause()
        mTXLivePlayer.resume()
    }

    /**
     * Marked for EVLiveStudioMessageMonitor delivery to this view after it registers in
     * setWindowInfo.
     */
    @EVLiveStudioRealTimeInfo
    fun onLiveStudioRealTimeInfo(liveStudioRealTimeInfo: LiveStudioRealTimeInfo) {
        Logger.i(
            TAG,
            "RealTimeInfo\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        Logger.i(TAG, "RealTimeInfo┃ 悬浮窗 接收直播间实时数据")
        Logger.i(TAG, "RealTimeInfo\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        Logger.i(TAG, "RealTimeInfo┃ ${liveStudioRealTimeInfo}")
        Logger.i(TAG, "RealTimeInfo\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")

        // Any status other than LIVING, such as the room ending, closes the floating window.
        if (LiveStatus.LIVING != liveStudioRealTimeInfo.liveStatus) FloatWindowController.stopFloatWindow()
    }

    /**
     * Passes raw JSON from room custom messages to mPKMessageParser, which calls one of the PK
     * callbacks below.
     */
    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage(json: String) {
        Logger.i(
            TAG,
            "ReceiveCustomMessage\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
        )
        Logger.i(TAG, "ReceiveCustomMessage┃ 悬浮窗 收到透传消息")
        Logger.i(TAG, "ReceiveCustomMessage\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        Logger.i(TAG, "ReceiveCustomMessage┃ $json")
        Logger.i(TAG, "ReceiveCustomMessage\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        mPKMessageParser.parse(json)
    }

    private fun refreshPKStatus(vid: String?) {
        // This sets mVid only when none is set yet, so release() still deactivates, unregisters
        // and releases the message looper of the room given to setWindowInfo.
        if (mVid == null) mVid = vid
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // refreshView changes views on the UI thread. A new call replaces the stored Disposable
        // reference.
        mRefreshPKStatusDisposable =
            PKRepository.getPKInfo(vid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {
                    it.printStackTrace()
                    Logger.i(TAG, "获取PK状态异常：$it")
                    mPkMode = null
                    isHidePk = false
                    refreshView()
                }, onComplete = {
                }, onNext = { response ->
                    if (response.isSuccess) {
                        Logger.i(TAG, "获取PK状态成功：${response.data}")
                        Logger.i(TAG, "获取PK状态成功 mode ：${response.data?.mode}")
                        Logger.i(TAG, "获取PK状态成功 pk ：${response.data?.pk}")
                        Logger.i(TAG, "获取PK状态成功 revenge ：${response.data?.revenge}")

                        // pk is preferred and revenge is the fallback; if either is present, the
                        // room is treated as in PK.
                        val pkInfoEntity = response.data?.pk ?: response.data?.revenge
                        if (pkInfoEntity != null) {// pk中
                            // The mode comes from the response. A value other than 0, or null,
                            // still leads to the normal layout in refreshView.
                            mPkMode = response.data?.mode
                            isHidePk = pkInfoEntity.hidePk
                            refreshView()
                        } else {
                            // A successful response with neither pk nor revenge resets to no PK.
                            // The failure branch and onError do the same, so any error shows the
                            // normal layout.
                            mPkMode = null
                            isHidePk = false
                            refreshView()
                        }
                    } else {
                        Logger.i(TAG, "获取PK状态失败：${response.message}")
                        mPkMode = null
                        isHidePk = false
                        refreshView()
                    }
                })
    }

    private fun startHearbeat() {
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(Long.MAX_VALUE)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
            }, onComplete = {
            }, onNext = {
            })
    }

    /**
     * An inner class so it can reach the player and the loading and close helpers of the enclosing
     * view.
     */
    inner class LivePlayListener : ITXLivePlayListener {

        // 播放状态通知回调在这个函数中
        override fun onPlayEvent(event: Int, param: Bundle?) {
            Logger.i(TAG, "onPlayEvent($event, $param)")
            when (event) {
                // Once playback begins the spinner hides, and it shows again while the player
                // reports loading.
                TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
                    onLoadingEnd()
                }
                TXLiveConstants.PLAY_EVT_PLAY_LOADING -> {
                    onLoadingStart()
                }
                // This event code only calls resume on the player.
                2002 -> {
                    mTXLivePlayer.resume()
                }
                // Both normal end and network disconnect close the window through
                // onEVPlayerComplete.
                TXLiveConstants.PLAY_EVT_PLAY_END -> {
                    onEVPlayerComplete()
                }
                TXLiveConstants.PLAY_ERR_NET_DISCONNECT -> {
                    onEVPlayerComplete()
                }
                // This event code only pauses and resumes the player.
                2103 -> {
                    mTXLivePlayer.pause()
                    mTXLivePlayer.resume()
                }
            }
        }

        override fun onNetStatus(param: Bundle?) {
            Logger.i(TAG, "onNetStatus($param)")
            val buffer = StringBuffer()
            val cpuUsage = param?.getString("CPU_USAGE");
            buffer.append("CPU使用率：").append(cpuUsage).append("\n")
            // A null bundle gives 0 for width and height, so onVideoSizeChanged is always called
            // with non-null values from here.
            val videoWidth = param?.getInt("VIDEO_WIDTH") ?: 0;
            buffer.append("视频宽：").append(videoWidth).append("\n")
            val videoHeight = param?.getInt("VIDEO_HEIGHT") ?: 0;
            buffer.append("视频高：").append(videoHeight).append("\n")
            val netSpeed = param?.getInt("NET_SPEED");
            buffer.append("网络数据接收速度：").append(netSpeed).append("\n")
            val videoFPS = param?.getInt("VIDEO_FPS");
            buffer.append("视频帧率：").append(videoFPS).append("\n")
            val videoBitrate = param?.getInt("VIDEO_BITRATE");
            buffer.append("视频码率：").append(videoBitrate).append("\n")
            val audioBitrate = param?.getInt("AUDIO_BITRATE");
            buffer.append("音频码率：").append(audioBitrate).append("\n")
            val audioCache = param?.getInt("AUDIO_CACHE");
            buffer.append("音频缓冲区：").append(audioCache).append("\n")
            val videoCache = param?.getInt("VIDEO_CACHE");
            buffer.append("视频缓冲区：").append(videoCache).append("\n")
            val serverIp = param?.getString("SERVER_IP");
            buffer.append("连接的服务器 IP：").append(serverIp)

            // Of the values read above, only width and height affect the view, and only in movie
            // mode.
            onVideoSizeChanged(videoWidth, videoHeight)
        }
    }


    /**
     * 画面尺寸变更
     */
    private fun onVideoSizeChanged(width: Int?, height: Int?) {
        Logger.i("onVideoSizeChanged", "onVideoSizeChanged($width, $height)  isMovie = $isMovie")
        // The null checks apply only to other callers; onNetStatus never passes null.
        if (width == null) return
        if (height == null) return
        // Non-movie windows ignore sizes entirely, because their layout is set by refreshView
        // instead.
        if (isMovie) {
            // These visibility changes run on every report, even when the size is unchanged and
            // the method returns on the next check.
            mViewBinding.cardView.visibility = View.VISIBLE
            mViewBinding.spaceNormal.visibility = View.GONE
            mViewBinding.spacePk.visibility = View.GONE
            mViewBinding.spaceMovie.visibility = View.VISIBLE


            if (mVideoWith == width && mVideoHeight == height) return
            mVideoWith = width
            mVideoHeight = height

            // For example, 1280×720 takes the landscape branch with ratio "H,1280:720", so height
            // is set from the parent width times 720/1280. A 720×1280 size takes the portrait
            // branch and builds the same kind of ratio.
            if (height < width) {// 横屏
                // A new LayoutParams replaces the old one, so any anchors set by isNormalStatus or
                // isPKStatus are dropped. Width matches the parent, height 0 is sized by the
                // ratio, and the bottom is left unanchored.
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                layoutParams.topToTop = mViewBinding.spaceMovie.id
                layoutParams.startToStart = mViewBinding.spaceMovie.id
                layoutParams.endToEnd = mViewBinding.spaceMovie.id
                layoutParams.height = 0
                layoutParams.bottomToBottom = LayoutParams.UNSET
                layoutParams.dimensionRatio = String.format("H,%s:%s", width, height)
                mViewBinding.clVideoView.layoutParams = layoutParams
                mTXLivePlayer.pause()
                mTXLivePlayer.resume()
            } else {// 竖屏
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                layoutParams.topToTop = mViewBinding.spaceMovie.id
                layoutParams.startToStart = mViewBinding.spaceMovie.id
                layoutParams.endToEnd = mViewBinding.spaceMovie.id
                layoutParams.height = 0
                layoutParams.bottomToBottom = LayoutParams.UNSET
                layoutParams.dimensionRatio = String.format("H,%s:%s", width, height)
                mViewBinding.clVideoView.layoutParams = layoutParams
                mTXLivePlayer.pause()
                mTXLivePlayer.resume()
            }
        }
    }

    /**
     * PK消息识别
     */
    private inner class PKMessageParser : AbsPKMessageParser() {

        /**
         * Sets PK mode to 0 and the hide flag right away, but refreshView runs only when the
         * status request for yourVid completes, and that result may overwrite both values.
         */
        override fun onPKStart(pkInfoEntity: PkInfoEntity?) {
            Logger.i(TAG, "[PK] 开始 onPKStart($pkInfoEntity)")
            isHidePk = pkInfoEntity?.isHidePk ?: false
            mPkMode = 0
            refreshPKStatus(pkInfoEntity?.yourVid)
        }

        /**
         * Score changes are only logged and do not change the window. The other logging-only
         * callbacks below are the same.
         */
        override fun onPKScoreChanged(pkScoreEntity: PkScoreEntity?) {
            Logger.i(TAG, "[PK] 分数变化 onPKScoreChanged($pkScoreEntity)")
        }

        override fun onPKResult(pkResultEntity: PkResultEntity?) {
            Logger.i(TAG, "[PK] pk结果 onPKResult($pkResultEntity)")
        }

        override fun onPKCancelPunish(pkCancelPunishEntity: PkCancelPunishEntity?) {
            Logger.i(TAG, "[PK] pk结果 onPKCancelPunish($pkCancelPunishEntity)")
        }

        override fun onPKModeChanged(pkToggleMode: PkToggleMode?) {
            Logger.i(TAG, "[PK] pk模式变化 onPKModeChanged($pkToggleMode)")
            // A null toggle is treated as mode 0, so it selects the PK layout; for example, mode 1
            // switches to the normal layout.
            mPkMode = pkToggleMode?.mode ?: 0
            refreshView()
        }

        override fun onPKPunishScoreChanged(pkPunishScoreEntity: PkPunishScoreEntity?) {
            Logger.i(TAG, "[PK] 惩罚分数变化 onPKPunishScoreChanged($pkPunishScoreEntity)")
        }

        override fun onPKGuessPush(pkGuessPushEntity: PkGuessPushEntity?) {
            Logger.i(TAG, "[PK] 竞猜push onPKGuessPush($pkGuessPushEntity)")
        }

        override fun onPKGuessEnd(pkGuessEndEntity: PkGuessEndEntity?) {
            Logger.i(TAG, "[PK] 竞猜结束 onPKGuessEnd($pkGuessEndEntity)")
        }

        override fun onPKGuessReward(pkChipReward: PkChipReward?) {
            Logger.i(TAG, "[PK] pk爆奖 onPKGuessReward($pkChipReward)")
        }

        override fun onPKEnd() {
            Logger.i(TAG, "[PK] pk结束 onPKEnd()")
            // Clears both PK fields before refreshView, so the normal layout is shown.
            isHidePk = false
            mPkMode = null
            refreshView()
        }

    }

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Movie windows are skipped because their layout comes from onVideoSizeChanged.
     */
    private fun refreshView() {
        if (!isMovie) {
            // This amounts to checking mPkMode == 0: null or any other mode gives the normal
            // layout.
            if (!(mPkMode != null && mPkMode == 0)) {
                isNormalStatus()
            } else {
                isPKStatus(isHidePk)
            }
        }
    }

}
