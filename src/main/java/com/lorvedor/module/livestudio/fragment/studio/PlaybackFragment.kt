/*
 * Runs a replay (playback) live room. It marks the studio type as playback, hides the co-host and
 * online-user lists, and turns the bottom bar into playback controls. User input from the seek bar
 * and the play/pause button goes to the media player view. The player's progress callback comes
 * back to update the seek bar and time labels, and it opens the end view when the replay finishes.
 * Play/pause state lives in videoStart, which stays null until rendering first succeeds, so the
 * button does nothing before then.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveGift
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserJoinListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserLeaveListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioWatcherListInfo
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.util.TimeUtils
import com.lorvedor.sdk.viewlibrary.view.studio.Action
import com.brivatix.live.watcher.view.EVMediaPlayerView
import java.util.ArrayList

/**
 * 回看直播间
 */
class PlaybackFragment : LiveStudioFragment(),
    EVMediaPlayerView.IMediaPlayerProgressListener {
    /**
     * Tri-state play flag: null until onMediaPlayerRenderingSuccess sets it to true, then flipped
     * by each play/pause click; true means the video is playing.
     */
    private var videoStart: Boolean? = null

    companion object {
        private val TAG = PlaybackFragment::class.java.simpleName
        private const val ARG_VID = "ARG_VID"
        @JvmStatic
        fun newInstance(vid: String) =
            PlaybackFragment().apply {
                // The video id is stored in the fragment arguments under ARG_VID, so it survives
                // fragment recreation.
                arguments = Bundle().apply {
                    putString(ARG_VID, vid)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置直播间的类型为回看
        studioType = EVLiveStudioManager.StudioType.PLAY_BACK
    }

    /**
     * The listeners are only attached when the bottom bar binding exists. This is why the lambdas
     * can use bar without a null check.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //隐藏连麦列表
        mIncludeLiveStudioViewsBinding?.liveStudioAuthorAssignmentView?.visibility = View.GONE
        //隐藏在线用户列表
        mIncludeLiveStudioViewsBinding?.liveRoomMiddleRightRecycler?.visibility = View.GONE
        // Cached in a local val, so the click lambdas below capture one non-null reference.
        val bar = mIncludeLiveStudioViewsBinding?.liveStudioBottomBar
        //底部按钮栏在回看状态下的设置
        bar?.configItemViewVisibility(
            Action.PLAYBACK
        )
        //在底部栏回看状态下去打开隐藏控制栏
        bar?.mPlaybackShowOperationButton?.visibility =
            View.VISIBLE
        // Shows the playback operation group if it is hidden, and hides it if it is visible.
        bar?.mPlaybackShowOperationButton?.setOnClickListener {
            if (bar.mPlayBackOperationContainer.mViewBinding.operationGroup.visibility == View.VISIBLE) {
                bar.mPlayBackOperationContainer.mViewBinding.operationGroup.visibility =
                    View.GONE
            } else {
                bar.mPlayBackOperationContainer.mViewBinding.operationGroup.visibility =
                    View.VISIBLE
            }
        }
        ///SDK修改拖动条进度
        bar?.mPlayBackOperationContainer?.mViewBinding?.playBackSeekBarProgress?.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                // Seeks only when the finger is lifted, not on every progress change. The bar's
                // max comes from the player's duration, so its value is divided by 1000 before
                // seek; for example, progress 65000 seeks to 65.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    //调用SDK的seek拖动到所在的地方
                    val progress = seekBar?.progress ?: return
                    mViewBinding?.evMediaPlayerView?.seek(progress / 1000)
                }
            }
        )
        //播放暂停的切换
        bar?.mPlayBackOperationContainer?.mViewBinding?.liveStudioBottomBarMediaController?.setOnClickListener {
            //传null容错直接return
            val videoStart = videoStart ?: return@setOnClickListener
            // videoStart here is the local copy read before the toggle. The field is flipped at
            // the end, so the next click does the opposite action.
            if (videoStart) {
                //播放界面暂停
                mViewBinding?.evMediaPlayerView?.pause()
                //暂停按钮样式的切换
                bar.mPlayBackOperationContainer.mViewBinding.liveStudioBottomBarMediaController.setImageResource(
                    R.drawable.living_icon_play
                )
            } else {
                //播放界面继续播放
                mViewBinding?.evMediaPlayerView?.resume()
                //播放按钮样式的切换
                bar.mPlayBackOperationContainer.mViewBinding.liveStudioBottomBarMediaController.setImageResource(
                    R.drawable.living_icon_hold
                )
            }
            //播放暂停的状态切换
            this.videoStart = !videoStart
        }

        //播放进度条监听
        mViewBinding?.evMediaPlayerView?.setMediaPlayerProgressListener(this)
    }

    //以下重写 LiveStudioFragment 的方法
    ///////////////////////////////////////////////////////////////////////////
    // im 部分,消息回调监听
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 实时信息
     */
    @EVLiveStudioRealTimeInfo
    override fun onLiveStudioRealTimeInfo(liveStudioRealTimeInfo: LiveStudioRealTimeInfo) {
        // Each IM callback below only forwards to the base fragment's handler; the annotation
        // stays on every override.
        super.onLiveStudioRealTimeInfo(liveStudioRealTimeInfo)
    }

    /**
     * 在线用户列表
     */
    @EVLiveStudioWatcherListInfo
    override fun onEVLiveStudioWatcherListInfo(watchingUserList: ArrayList<LiveStudioUserInfo>) {
        super.onEVLiveStudioWatcherListInfo(watchingUserList)
    }

    /**
     * 用户加入
     */
    @EVLiveStudioUserJoinListInfo
    override fun onEVLiveStudioUserJoinListInfo(userJoinList: ArrayList<LiveStudioUserInfo>) {
        super.onEVLiveStudioUserJoinListInfo(userJoinList)
    }

    /**
     * 用户离开
     */
    @EVLiveStudioUserLeaveListInfo
    override fun onEVLiveStudioUserLeaveListInfo(userLeaveList: ArrayList<LiveStudioUserInfo>) {
        super.onEVLiveStudioUserLeaveListInfo(userLeaveList)
    }

    /**
     * 弹幕接收
     */
    @EVLiveStudioReceiveComment
    override fun onEVLiveStudioReceiveComment(commentList: ArrayList<LiveStudioCommentInfo>) {
        super.onEVLiveStudioReceiveComment(commentList)
    }

    /**
     * 礼物接收
     */
    @EVLiveStudioReceiveGift
    override fun onEVLiveStudioReceiveGift(giftList: ArrayList<LiveStudioGiftInfo>) {
        super.onEVLiveStudioReceiveGift(giftList)
    }

    /**
     * 自定义消息
     */
    @EVLiveStudioReceiveCustomMessage
    override fun onEVLiveStudioReceiveCustomMessage(json: String) {
        super.onEVLiveStudioReceiveCustomMessage(json)
    }

    //播放的回调
    override fun onVideoPlayProgressListener(duration: Int, progress: Int, buffer: Int) {
        // A zero duration would give the seek bar a max of 0, and a zero duration is also equal to
        // a zero progress, which would open the end view at once. So zero-duration updates are
        // ignored.
        if (duration == 0) return
        //设置进度条
        mIncludeLiveStudioViewsBinding?.liveStudioBottomBar?.mPlayBackOperationContainer?.mViewBinding?.playBackSeekBarProgress?.max =
            duration
        // Progress is set after max, so it is clamped against the current duration rather than a
        // stale one.
        mIncludeLiveStudioViewsBinding?.liveStudioBottomBar?.mPlayBackOperationContainer?.mViewBinding?.playBackSeekBarProgress?.progress =
            progress
        // Secondary progress shows how much is buffered, on the same scale as the progress.
        mIncludeLiveStudioViewsBinding?.liveStudioBottomBar?.mPlayBackOperationContainer?.mViewBinding?.playBackSeekBarProgress?.secondaryProgress =
            buffer
        //设置时间
        mIncludeLiveStudioViewsBinding?.liveStudioBottomBar?.mPlayBackOperationContainer?.mViewBinding?.playbackTvProgress?.text =
            TimeUtils.getCountDownWithLongTime(progress / 1000)
        // Both labels use the same division by 1000 as the seek call; for example, a duration of
        // 125000 is formatted from 125.
        mIncludeLiveStudioViewsBinding?.liveStudioBottomBar?.mPlayBackOperationContainer?.mViewBinding?.playBackTvDuration?.text =
            TimeUtils.getCountDownWithLongTime(duration / 1000)
        //播放完毕后跳转结束页
        if (progress == duration) {
            // Called only when progress exactly equals duration. An update that stops short of
            // duration does not open the end view.
            goEndView()
        }
    }

    //播放的接口
    override fun onMediaPlayerRenderingSuccess() {
        // First successful render marks the video as playing, which enables the play/pause button.
        super.onMediaPlayerRenderingSuccess()
        //开启视频
        videoStart = true
    }

    /**
     * The remaining player callbacks call the base implementation and log the event under the
     * "DevTag" tag.
     */
    override fun onMediaPlayerLoadingStart() {
        super.onMediaPlayerLoadingStart()
        Log.i("DevTag", "onMediaPlayerLoadingStart")
    }

    override fun onMediaPlayerLoadingEnd() {
        super.onMediaPlayerLoadingEnd()
        Log.i("DevTag", "onMediaPlayerLoadingEnd")
    }

    override fun onMediaPlayerPlayComplete() {
        super.onMediaPlayerPlayComplete()
        Log.i("DevTag", "onMediaPlayerPlayComplete")
    }

    override fun onMediaPlayerPlayError() {
        super.onMediaPlayerPlayError()
        Log.i("DevTag", "onMediaPlayerPlayError")
    }

    /**
     * The status string is logged as given, after the base handler has received it.
     */
    override fun onMediaPlayerStatusMonitor(status: String) {
        super.onMediaPlayerStatusMonitor(status)
        Log.i("DevTag", "onMediaPlayerStatusMonitor=====$status")
    }
}
