/*
 * Older player callback set covering loading, play errors, first render, completion and network
 * status as text.
 */
package com.brivatix.live.watcher.listener

/**
 * Kotlin's default deprecation level is WARNING, so use sites still compile but show a warning.
 */
@Deprecated("")
interface IMediaPlayerListener {
    /**
     * 开始加载
     */
    fun onMediaPlayerLoadingStart()

    /**
     * 结束加载
     */
    fun onMediaPlayerLoadingEnd()

    /**
     * 播放出错
     */
    fun onMediaPlayerPlayError()

    /**
     * 开始播放
     */
    fun onMediaPlayerRenderingSuccess()

    /**
     * 播放完成
     */
    fun onMediaPlayerPlayComplete()

    /**
     * 网络状态
     */
    fun onMediaPlayerNetStatus(status: String)
}
