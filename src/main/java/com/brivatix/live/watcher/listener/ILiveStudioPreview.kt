/*
 * Callback contract through which a player reports loading, first render and errors to a preview,
 * which also supplies the TextureView to draw into.
 */
package com.brivatix.live.watcher.listener

import android.view.TextureView
import com.brivatix.live.watcher.enums.MediaPlayerError

interface ILiveStudioPreview {
    /**
     * 开始加载
     */
    fun onLoadingStart()

    /**
     * 结束加载
     */
    fun onLoadingEnd()

    /**
     * 播放出错
     */
    fun onError(mediaPlayerError: MediaPlayerError)

    /**
     * 开始播放
     */
    fun onRenderingSuccess()

    /**
     * 播放器View
     */
    val textureView: TextureView
}
