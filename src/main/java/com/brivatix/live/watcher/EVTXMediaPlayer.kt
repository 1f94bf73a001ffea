/*
 * Controls player entries, looked up by data source string, that each carry a player and a prepare
 * status. prepareMediaPlayer sets an entry up, setPreview binds a view to its player, resume and
 * pause defer their player calls to the main thread, and release resets the status before calling
 * releaseMediaPlayer. The prepare status drives resume: NONE means start fresh, and any other
 * value means continue.
 */
package com.brivatix.live.watcher

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.brivatix.commen.util.Logger
import com.brivatix.live.watcher.enums.TXMediaPlayerPrepareStatus
import com.brivatix.live.watcher.listener.IMediaPlayerListener
import com.brivatix.live.watcher.listener.ITXLiveStudioPreview

@Deprecated("use EVMediaPlayerView")
class EVTXMediaPlayer : BaseTXEVMediaPlayer() {
    companion object {

        private val TAG = EVTXMediaPlayer::class.java.simpleName

        @JvmStatic
        val instance by lazy { EVTXMediaPlayer() }
    }

    /**
     * Bound to the main looper, so the delayed blocks below run on the main thread whichever
     * thread calls resume or pause.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    fun prepareMediaPlayer(context: Context, dataSource: String, listener: IMediaPlayerListener) {
        Logger.d(TAG, "prepare($dataSource)")
        initMediaPlayer(context, dataSource, listener)
        initMediaPlayer(dataSource)
    }

    fun setPreview(dataSource: String, iLiveStudioPreview: ITXLiveStudioPreview) {
        Logger.d(TAG, "setPreview($dataSource, $iLiveStudioPreview)")
        val liveStudioInfo = getLiveStudioInfo(dataSource)
        liveStudioInfo?.apply {
            this.iTXLiveStudioPreview = iLiveStudioPreview
        }
        // Both steps do nothing when no entry exists for dataSource.
        liveStudioInfo?.txLivePlayer?.setPlayerView(iLiveStudioPreview.getTXCloudVideoView())
    }

    // 开始/继续播放
    fun resume(dataSource: String, playType: PlayType = PlayType.LIVE) {
        Logger.d(TAG, "start($dataSource)")
        // Runs on the main looper 50 ms later. pause() posts with the same delay, so the two run in
        // the order they were called.
        mHandler.postDelayed({
            // pauseAll runs first, before this entry is started or resumed.
            pauseAll()
            getLiveStudioInfo(dataSource)?.apply {
                if (TXMediaPlayerPrepareStatus.NONE == this.mediaPlayerPrepareStatus) {
                    when (playType) {
                        PlayType.LIVE -> {
                            txLivePlayer.startPlay(dataSource, 0)
                        }
                        PlayType.PLAYBACK -> {
                            txLivePlayer.startPlay(dataSource, 3)
                        }
                        else -> {}
                    }

                    // Marked PREPARED so the next resume takes the resume() branch; release sets
                    // it back to NONE, which makes a later resume call startPlay again.
                    updateMediaPlayerPrepareStatus(dataSource, TXMediaPlayerPrepareStatus.PREPARED)
                } else {
                    //继续播放
                    txLivePlayer.resume()
                }
            }
        }, 50)
    }

    fun pause(dataSource: String) {
        Logger.d(TAG, "pause($dataSource)")
        mHandler.postDelayed({
            getLiveStudioInfo(dataSource)?.txLivePlayer?.pause()
        }, 50)
    }

    fun release(dataSource: String) {
        Logger.d(TAG, "release($dataSource)")
        updateMediaPlayerPrepareStatus(dataSource, TXMediaPlayerPrepareStatus.NONE)
        releaseMediaPlayer(dataSource)
    }

    @Deprecated("")
    enum class PlayType {
        LIVE, PLAYBACK
    }
}
