package com.lorvedor.module.livestudio.interfaces

/**
 * 直播间的监听事件
 */
interface IWatcher {
    /**
     * 直播间打开
     */
    fun onStudioOpen(vid: String?)

    /**
     * 直播间关闭
     */
    fun onStudioClose(vid: String?)

    /**
     * 直播间销毁
     */
    fun onStudioDestroy(vid: String?)
}
