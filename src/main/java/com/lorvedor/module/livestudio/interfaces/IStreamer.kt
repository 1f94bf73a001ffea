package com.lorvedor.module.livestudio.interfaces

import com.lorvedor.evlivemodule.StreamerParams

/**
 * 推流监听事件
 */
interface IStreamer {
    /**
     * 可以拉流了
     */
    fun onStartLive(vid: String)

    /**
     * 开始直播
     */
    fun onStartPush(streamerParams: StreamerParams)
}
