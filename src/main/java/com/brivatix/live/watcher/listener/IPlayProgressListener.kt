package com.brivatix.live.watcher.listener

/**
 * 视频播放进度监听接口
 */
interface IPlayProgressListener {
    /**
     * 播放进度更新
     * @param duration Int 时长
     * @param progress Int 进度
     * @param buffer Int 缓冲进度
     */
    fun onVideoPlayProgressListener(duration: Int, progress: Int, buffer: Int)
}
