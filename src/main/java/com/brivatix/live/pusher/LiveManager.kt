/*
 * Holds one process-wide LiveManager that stores whichever ILiveEngine a caller registers and
 * hands it back later.
 */
package com.brivatix.live.pusher

/**
 * 直播管理类
 */
class LiveManager private constructor() {

    companion object {
        private var mRTCManager: LiveManager? = null

        @JvmStatic
        fun getInstance(): LiveManager {
            // The lock is taken only while the instance is still null, and the inner check stops
            // two waiting threads from each building one.
            if (mRTCManager == null) {
                synchronized(this) {
                    if (mRTCManager == null) {
                        mRTCManager = LiveManager()
                    }
                }
            }
            return mRTCManager!!
        }
    }

    private var mILiveEngine: ILiveEngine? = null

    /**
     * Replaces any earlier engine without releasing it and returns this for chaining;
     * getLiveEngine returns null until this has been called.
     */
    fun setLiveEngine(iLiveEngine: ILiveEngine): LiveManager {
        mILiveEngine = iLiveEngine
        return this
    }

    fun getLiveEngine() = mILiveEngine
}
