/*
 * Singleton that registers and releases message providers keyed by an owner object. Unlike the
 * looper, init only creates the provider and starts no polling loop.
 */
package com.lorvedor.evlivemodule.message

class EVLiveStudioMessageSender private constructor() : EVLiveStudioMessageSenderManager() {
    companion object {
        private val TAG = EVLiveStudioMessageSender::class.java.simpleName

        @JvmStatic
        @get:JvmName("instance")
        val instance: EVLiveStudioMessageSender by lazy {
            EVLiveStudioMessageSender()
        }

        @JvmStatic
        fun getInstance(): EVLiveStudioMessageSender = instance
    }

    fun init(any: Any, vid: String, ip: String, port: String) {
        createMessageProvider(any, vid, ip, port)
    }

    fun releaseMessageSender(any: Any) {
        releaseMessageProvider(any)
    }

    fun releaseAllMessageSender() {
        releaseAllMessageProvider()
    }
}
