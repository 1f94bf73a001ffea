package com.lorvedor.evlivemodule.listener

/**
 * PusherRTCManager calls onPushStatus once per second on the main thread.
 */
interface ILiveStatusListener {

    /**
     * 开始直播
     * @param vid String 直播vid
     * @param pushUrl String?
     */
    fun onLiveStart(vid: String, pushUrl: String?)

    /**
     * 结束直播
     * @param vid String 直播vid
     */
    fun onLiveEnd(vid: String)

    /** 推流状态回调 */
    fun onPushStatus(isPushing: Boolean)
}
