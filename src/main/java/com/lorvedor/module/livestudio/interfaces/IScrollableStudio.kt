/*
 * Contract for toggling whether the studio may scroll and for loading the next studio's video.
 */
package com.lorvedor.module.livestudio.interfaces

interface IScrollableStudio {
    /**
     * 是否可以滑动，仅在这些icon滑出现和隐藏使用
     */
    fun isScrollable(isScrollable: Boolean)

    /**
     * 加载下一个直播间的视频
     */
    fun loadNextVideo()
}
