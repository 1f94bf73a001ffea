/*
 * Hands out the shared TXLiveEngine singleton as an ILiveEngine, so every call returns the same
 * object.
 */
package com.brivatix.live.pusher

/**
 * 直播引擎工厂
 */
object LiveEngineFactory {

    @JvmStatic
    fun createTXLiveEngine(): ILiveEngine {
        return TXLiveEngine.getInstance()
    }
}
