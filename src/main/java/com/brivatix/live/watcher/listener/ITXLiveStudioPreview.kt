/*
 * Callback contract for a preview backed by a TXCloudVideoView, receiving completion, first render
 * and loading events.
 */
package com.brivatix.live.watcher.listener

import com.tencent.rtmp.ui.TXCloudVideoView

interface ITXLiveStudioPreview {

    /**
     * 播放完成
     */
    fun onComplete()

    /**
     * 开始播放
     */
    fun onRenderingSuccess()

    /**
     * 开始加载
     */
    fun onLoadingStart()


    /**
     * 结束加载
     */
    fun onLoadingEnd()


    /**
     * Receives network status as plain text.
     */
    fun onNetStatus(status: String)

    /**
     * Receives the video's width and height.
     */
    fun updateVideoSize(width: Int, height: Int)

    /**
     * 播放器View
     */
    fun getTXCloudVideoView(): TXCloudVideoView
}
