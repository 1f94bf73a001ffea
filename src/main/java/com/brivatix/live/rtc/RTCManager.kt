/*
 * Keeps one process-wide holder for the chosen IRTCEngine. isSupportRTC becomes true only once
 * setRTCEngine has stored an engine.
 */
package com.brivatix.live.rtc

class RTCManager private constructor() {
    companion object {
        private var mRTCManager: RTCManager? = null

        @JvmStatic
        fun getInstance(): RTCManager {
            // The second null check, made inside the lock, stops two threads that both passed the
            // first check from each creating an instance.
            if (mRTCManager == null) {
                synchronized(this) {
                    if (mRTCManager == null) {
                        mRTCManager = RTCManager()
                    }
                }
            }
            return mRTCManager!!
        }
    }

    private var mIRTCEngine: IRTCEngine? = null

    /**
     * Returns this so calls can be chained.
     */
    fun setRTCEngine(rtcEngine: IRTCEngine): RTCManager {
        mIRTCEngine = rtcEngine

        return this
    }

    fun getRTCEngine(): IRTCEngine? {
        return mIRTCEngine
    }

    fun isSupportRTC(): Boolean {
        return mIRTCEngine != null
    }
}
