/*
 * Singleton that starts message polling for a room, keyed by an owner object. Both init overloads
 * create a provider from vid, ip and port through the base class, then start the loop only if the
 * provider info is active. The five-argument overload first overwrites that flag with the caller's
 * value. The release methods hand off to the base class, either for one owner or for all of them.
 */
package com.lorvedor.evlivemodule.message

import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageProviderInfo
import com.lorvedor.evlivemodule.util.Logger

/**
 * 轮询获取直播间内的消息
 */
class EVLiveStudioMessageLooper private constructor() : EVLiveStudioMessageProvider() {
    companion object {
        private val TAG = EVLiveStudioMessageLooper::class.java.simpleName

        /**
         * Kotlin's default lazy is synchronized, so the first access builds exactly one instance;
         * getInstance returns the same object to Java callers.
         */
        @JvmStatic
        @get:JvmName("instance")
        val instance: EVLiveStudioMessageLooper by lazy {
            EVLiveStudioMessageLooper()
        }

        @JvmStatic
        fun getInstance(): EVLiveStudioMessageLooper = instance
    }

    fun init(any: Any, vid: String, ip: String, port: String) {
        val liveStudioMessageProviderInfo = createMessageProvider(any, vid, ip, port)
        if (liveStudioMessageProviderInfo.isActive) {
            startLoop(any)
            Logger.i(TAG, "init(${any}, $vid, $ip, $port)")
        } else {
            Logger.i(TAG, "init(${any}, $vid, $ip, $port) 不活跃")
        }
    }

    fun init(
        any: Any,
        vid: String,
        ip: String,
        port: String,
        isActive: Boolean
    ) {
        val liveStudioMessageProviderInfo: LiveStudioMessageProviderInfo =
            createMessageProvider(any, vid, ip, port)
        // Because of this overwrite, isActive = false suppresses the loop even when the created
        // provider was active, and true forces it on.
        liveStudioMessageProviderInfo.isActive = isActive
        if (liveStudioMessageProviderInfo.isActive) {
            startLoop(any)
        } else {
            Logger.i(TAG, "init($vid, $ip, $port) 不活跃")
        }
    }

    fun releaseMessageLooper(any: Any) {
        releaseMessageProvider(any)
    }

    fun releaseAllMessageLooper() {
        releaseAllMessageProvider()
    }
}
