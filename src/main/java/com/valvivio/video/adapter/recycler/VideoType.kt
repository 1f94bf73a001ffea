package com.valvivio.video.adapter.recycler

/**
 * 录播/直播
 */
enum class VideoType(val type: Int) {
    /**
     * 录播
     */
    PLAY_BACK(0),
    /**
     * 直播
     */
    LIVING(1);
}
