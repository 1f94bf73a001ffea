/*
 * Keeps one Tencent TXLivePlayer per play address in a map and routes each player's events to that
 * entry's preview and listener. A subclass first calls initMediaPlayer(context, dataSource,
 * listener) to create or reuse the entry, then initMediaPlayer(dataSource) to set render defaults
 * and attach the event listener. The other per-address methods look the entry up and do nothing
 * when it is absent. Progress, state and network callbacks read values from the player's Bundle
 * and forward them, and network reports also store the video size on the entry. releaseMediaPlayer
 * stops the player and drops the entry, so lookups for that address return null until it is
 * created again.
 */
package com.brivatix.live.watcher

import android.content.Context
import android.os.Bundle
import com.brivatix.commen.util.Logger
import com.brivatix.live.watcher.bean.TXLiveStudioPlayerInfo
import com.brivatix.live.watcher.enums.TXMediaPlayerPrepareStatus
import com.brivatix.live.watcher.listener.IMediaPlayerListener
import com.brivatix.live.watcher.listener.IPlayProgressListener
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayer

@Deprecated("")
open class BaseTXEVMediaPlayer {

    companion object {
        /**
         * Built from BaseTXEVMediaPlayer::class, so subclasses still log under this base class's
         * simple name.
         */
        private val TAG = BaseTXEVMediaPlayer::class.java.simpleName
    }

    /**
     * Entries are added only in createLiveStudioInfo and removed only in releaseMediaPlayer, so
     * each address maps to at most one player state.
     */
    private val mLiveStudioInfoMap = HashMap<String, TXLiveStudioPlayerInfo>()

    /**
     * Counts registered addresses, not playing ones, so paused or not yet configured players are
     * included.
     */
    val mediaPlayerCount: Int
        get() = mLiveStudioInfoMap.size

    /**
     * Writes the count and then, for each entry, its address, playing flag, stored size, preview
     * and prepare status to the info log.
     */
    fun printMediaPlayerInfo() {
        val size = mLiveStudioInfoMap.size
        Logger.i(TAG, "\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        Logger.i(TAG, "┃ 当前播放器个数：$size")
        Logger.i(TAG, "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        val set = mLiveStudioInfoMap.entries
        // HashMap iteration has no fixed order, so entries may appear in a different order from
        // one dump to the next.
        for ((dataSource, liveStudioInfo) in set) {
            // isPlaying is read live from the player, while width and height are the last positive
            // values kept by updateVideoSize.
            val isPlaying = liveStudioInfo.txLivePlayer.isPlaying
            val width = liveStudioInfo.width
            val height = liveStudioInfo.height
            val iLiveStudioPreview = liveStudioInfo.iTXLiveStudioPreview
            val mediaPlayerPrepareStatus = liveStudioInfo.mediaPlayerPrepareStatus
            Logger.i(TAG, "┃ dataSource                 : $dataSource")
            Logger.i(TAG, "┃ isPlaying                  : $isPlaying")
            Logger.i(TAG, "┃ width                      : $width")
            Logger.i(TAG, "┃ height                     : $height")
            Logger.i(TAG, "┃ iLiveStudioPreview         : $iLiveStudioPreview")
            Logger.i(TAG, "┃ mediaPlayerPrepareStatus   : $mediaPlayerPrepareStatus")
            Logger.i(TAG, "\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        }
        Logger.i(TAG, "┃ 结束")
        Logger.i(TAG, "\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
    }

    /**
     * 初始化一个TXLivePlayer播放器
     */
    protected fun initMediaPlayer(
        context: Context,
        dataSource: String,
        listener: IMediaPlayerListener
    ): TXLiveStudioPlayerInfo? {
        // A second call for the same address returns the first entry unchanged, so the listener
        // passed now is ignored and no second TXLivePlayer is created.
        var liveStudioInfo: TXLiveStudioPlayerInfo? = getLiveStudioInfo(dataSource)
        if (liveStudioInfo == null) {
            liveStudioInfo =
                createLiveStudioInfo(context, dataSource, listener)
        }
        return liveStudioInfo
    }

    /**
     * 创建直播播放器
     *
     * @param context              上下文
     * @param dataSource           播放地址
     * @param iMediaPlayerListener 回调
     * @return 返回直播播放器
     */
    private fun createLiveStudioInfo(
        context: Context,
        dataSource: String,
        iMediaPlayerListener: IMediaPlayerListener
    ): TXLiveStudioPlayerInfo {
        //初始化播放器
        val txLivePlayer = TXLivePlayer(context)
        val liveStudioInfo =
            TXLiveStudioPlayerInfo(
                dataSource,
                txLivePlayer,
                iMediaPlayerListener
            )
        // This put is what lets every other method find the player by address.
        mLiveStudioInfoMap[dataSource] = liveStudioInfo
        return liveStudioInfo
    }

    /**
     * 获取一个TXLiveStudioPlayerInfo对象，此方法可能为空，初始话播放器之前一定要判空
     *
     * @return 获取一个TXLiveStudioPlayerInfo对象
     */
    protected fun getLiveStudioInfo(dataSource: String): TXLiveStudioPlayerInfo? {
        // Returns null both for an address never created and for one already passed to
        // releaseMediaPlayer.
        return mLiveStudioInfoMap[dataSource]
    }

    /**
     * 设置播放器的展示模式
     *
     * @param isPortrait true 竖屏， false 横屏
     */
    fun setRenderMode(dataSource: String?, isPortrait: Boolean) {
        if (dataSource == null) {
            return
        }
        // Both branches look up the same entry and differ only in the mode value; an unknown
        // address changes nothing.
        if (isPortrait) {
            val liveStudioInfo =
                getLiveStudioInfo(
                    dataSource
                )
            if (liveStudioInfo != null) {
                val ksyMediaPlayer =
                    liveStudioInfo.txLivePlayer
                // 0: 铺满全屏
                ksyMediaPlayer?.setRenderMode(0)
            }
        } else {
            val liveStudioInfo =
                getLiveStudioInfo(
                    dataSource
                )
            if (liveStudioInfo != null) {
                val ksyMediaPlayer =
                    liveStudioInfo.txLivePlayer
                // 1: 画面自适应
                ksyMediaPlayer?.setRenderMode(1)
            }
        }
    }

    /**
     * 释放一个播放器
     */
    protected fun releaseMediaPlayer(dataSource: String?) {
        // Only non-null addresses are ever put, so a null or unknown dataSource finds no entry and
        // the remove below has no effect.
        val liveStudioInfo =
            mLiveStudioInfoMap[dataSource]
        if (liveStudioInfo != null) {
            // The player is stopped and the preview's video view destroyed before the entry leaves
            // the map, because after removal no method can reach them by address.
            liveStudioInfo.txLivePlayer.stopPlay(true)
            val iLiveStudioPreview = liveStudioInfo.iTXLiveStudioPreview
            iLiveStudioPreview?.getTXCloudVideoView()?.onDestroy()
            // The status is reset on the object itself since the event listener closure and any
            // caller still holding this object keep referring to it after removal.
            liveStudioInfo.mediaPlayerPrepareStatus = TXMediaPlayerPrepareStatus.NONE
        }
        mLiveStudioInfoMap.remove(dataSource)
    }

    /**
     * 暂停所有播放器
     */
    protected fun pauseAll() {
        // Every registered player is paused, but the entries stay in the map and their
        // mediaPlayerPrepareStatus is left as it was.
        val set = mLiveStudioInfoMap.entries
        for ((_, value) in set) {
            value.txLivePlayer.pause()
        }
    }

    /**
     * 更新视频尺寸
     *
     * @param dataSource 当前播放的url
     * @param width  视频宽度
     * @param height 视频高度
     */
    private fun updateVideoSize(dataSource: String, width: Int, height: Int) {
        // Only positive sizes are stored: a network report missing VIDEO_HEIGHT reads 0, so (1280,
        // 0) leaves the previous width and height in place.
        if (width > 0 && height > 0) {
            val liveStudioInfo =
                getLiveStudioInfo(
                    dataSource
                )
            if (liveStudioInfo != null) {
                liveStudioInfo.width = width
                liveStudioInfo.height = height
            }
        }
    }

    /**
     * 设置播放进度监听事件
     */
    fun setPlayProgressListener(
        dataSource: String?,
        iPlayProgressListener: IPlayProgressListener
    ) {
        if (dataSource == null) {
            return
        }
        val liveStudioInfo =
            getLiveStudioInfo(
                dataSource
            )
        if (liveStudioInfo != null) {
            // Replaces any earlier progress listener; progress events read this field each time
            // they arrive, so it can be set before or after initMediaPlayer(dataSource).
            liveStudioInfo.iPlayProgressListener = iPlayProgressListener
        }
    }

    /**
     * seek 拖动回播放
     */
    fun seek(dataSource: String?, seek: Int) {
        if (dataSource == null) {
            return
        }
        val liveStudioInfo =
            getLiveStudioInfo(
                dataSource
            )
        if (liveStudioInfo != null) {
            // The value is handed to the player unchanged; null or unknown addresses are ignored.
            liveStudioInfo.txLivePlayer.seek(seek)
        }
    }

    /**
     * 初始化mediaPlayer
     */
    protected fun initMediaPlayer(dataSource: String) {
        Logger.i(
            TAG,
            "initMediaPlayer($dataSource)"
        )
        val liveStudioInfo =
            getLiveStudioInfo(dataSource)
        // Does nothing unless initMediaPlayer(context, dataSource, listener) has already
        // registered this address; calling it again installs a fresh listener bound to the same
        // entry.
        if (liveStudioInfo != null) {
            val ksyMediaPlayer =
                liveStudioInfo.txLivePlayer
            if (ksyMediaPlayer != null) {
                ksyMediaPlayer.setRenderMode(0) // 调整画面显示模式
                ksyMediaPlayer.setRenderRotation(0)
                Logger.i(
                    TAG,
                    "initMediaPlayer  ksyMediaPlayer = $ksyMediaPlayer"
                )
                // The callbacks reach the entry through this captured liveStudioInfo object rather
                // than a map lookup, so they keep the object they were created with.
                ksyMediaPlayer.setPlayListener(object : ITXLivePlayListener {
                    override fun onPlayEvent(
                        event: Int,
                        bundle: Bundle?
                    ) {
                        Logger.i(
                            "onNetStatus",
                            "onPlayEvent param = "
                                    + bundle
                        )
                        // Read at event time rather than once here, so a listener set later is
                        // still used.
                        val iPlayProgressListener = liveStudioInfo.iPlayProgressListener
                        // Forwarded only when a progress listener exists: for example, duration
                        // 60000, progress 15000 and playable 20000 ms become
                        // onVideoPlayProgressListener(60000, 15000, 20000).
                        if (iPlayProgressListener != null && event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                            //视频总长度
                            val mDuration = bundle?.getInt("EVT_PLAY_DURATION_MS")?:0
                            //播放进度
                            val mPostion = bundle?.getInt("EVT_PLAY_PROGRESS_MS")?:0
                            val mBufferLength =
                                bundle?.getInt("EVT_PLAYABLE_DURATION_MS")?:0 // 播放缓冲区长度
                            Logger.i(
                                "kong2222ff",
                                "视频总长度: " + mDuration + "  播放进度: " + mPostion + "  缓冲长度: " + mBufferLength
                            )
                            iPlayProgressListener.onVideoPlayProgressListener(mDuration,mPostion,mBufferLength)
                        }
                        // The progress callback runs before this switch, only for progress
                        // events. Missing keys read as 0 and a null bundle falls back to
                        // 0, so the listener can receive (0, 0, 0).
                        when (event) {
                            // 网络断开
                            -2301 -> {
                                // The preview gets onComplete here just as for 2006, so only the
                                // listener call tells a disconnect error apart from normal
                                // completion.
                                liveStudioInfo.iTXLiveStudioPreview?.onComplete()
                                liveStudioInfo.iMediaPlayerListener.onMediaPlayerPlayError()
                            }
                            // 收到首帧
                            2003 -> {
                                // Each handled event notifies the optional preview first and then
                                // the required listener; event codes not listed here are ignored.
                                liveStudioInfo.iTXLiveStudioPreview?.onRenderingSuccess()
                                liveStudioInfo.iMediaPlayerListener.onMediaPlayerRenderingSuccess()
                            }
                            // 开始播放
                            2004 -> {
                                liveStudioInfo.iTXLiveStudioPreview?.onLoadingEnd()
                                liveStudioInfo.iMediaPlayerListener.onMediaPlayerLoadingEnd()
                            }
                            // 播放结束
                            2006 -> {
                                liveStudioInfo.iTXLiveStudioPreview?.onComplete()
                                liveStudioInfo.iMediaPlayerListener.onMediaPlayerPlayComplete()
                            }
                            // 加载中
                            2007 -> {
                                liveStudioInfo.iTXLiveStudioPreview?.onLoadingStart()
                                liveStudioInfo.iMediaPlayerListener.onMediaPlayerLoadingStart()
                            }
                        }
                    }

                    override fun onNetStatus(param: Bundle?) {
                        Logger.i(
                            "onNetStatus",
                            "onNetStatus param = "
                                    + param
                        )
                        // CPU_USAGE and SERVER_IP are read as strings and the rest as ints; a null
                        // Bundle makes every value null except width and height.
                        val cpuUsage: String? = param?.getString("CPU_USAGE")
                        // Null values are appended as the text "null" while width and height fall
                        // back to 0, and the same text goes to both the preview and the listener.
                        val sb = StringBuffer()
                        sb.append("CPU使用率：").append(cpuUsage).append("\n")
                        val width = param?.getInt("VIDEO_WIDTH")?:0
                        sb.append("视频宽：").append(width).append("\n")
                        val height = param?.getInt("VIDEO_HEIGHT")?:0
                        sb.append("视频高：").append(height).append("\n")
                        val netSpeed = param?.getInt("NET_SPEED")
                        sb.append("网络数据接收速度：").append(netSpeed).append("\n")
                        val videoFps = param?.getInt("VIDEO_FPS")
                        sb.append("视频帧率：").append(videoFps).append("\n") // 视频帧率
                        val videoBitrate = param?.getInt("VIDEO_BITRATE")
                        sb.append("视频码率：").append(videoBitrate).append("\n")
                        val audioBitrate = param?.getInt("AUDIO_BITRATE")
                        sb.append("音频码率：").append(audioBitrate).append("\n")
                        val audioCache = param?.getInt("AUDIO_CACHE")
                        sb.append("音频缓冲区：").append(audioCache).append("\n")
                        val videoCache = param?.getInt("VIDEO_CACHE")
                        sb.append("视频缓冲区：").append(videoCache).append("\n")
                        val serverIP: String? = param?.getString("SERVER_IP")
                        sb.append("连接的服务器 IP：").append(serverIP)
                        liveStudioInfo.iTXLiveStudioPreview
                            ?.onNetStatus(sb.toString())
                        // The preview receives the raw size, including zeros, whereas
                        // updateVideoSize below keeps only positive values on the entry.
                        liveStudioInfo.iTXLiveStudioPreview?.updateVideoSize(width, height)
                        updateVideoSize(dataSource, width, height)
                        liveStudioInfo.iMediaPlayerListener.onMediaPlayerNetStatus(sb.toString())
                    }
                })
            }
        }
    }

    /**
     * Sets the status only on a registered entry; an unknown address is a no-op, and
     * releaseMediaPlayer later resets the status to NONE.
     */
    protected fun updateMediaPlayerPrepareStatus(
        dataSource: String,
        mediaPlayerPrepareStatus: TXMediaPlayerPrepareStatus
    ) {
        val liveStudioInfo =
            getLiveStudioInfo(dataSource)
        if (liveStudioInfo != null) {
            liveStudioInfo.mediaPlayerPrepareStatus = mediaPlayerPrepareStatus
        }
    }

}
