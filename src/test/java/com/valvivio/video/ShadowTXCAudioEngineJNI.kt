package com.valvivio.video

import com.tencent.liteav.basic.module.StatusBucket
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The host lacks LiteAV's native audio engine, whose status the live player reads each second: here it is an empty bucket (its natives read 0). */
@Implements(className = "com.tencent.liteav.audio.impl.TXCAudioEngineJNI", isInAndroidSdk = false)
class ShadowTXCAudioEngineJNI {
    companion object {
        @JvmStatic
        @Implementation
        fun nativeGetStatus(type: Int): StatusBucket = StatusBucket()
    }
}
