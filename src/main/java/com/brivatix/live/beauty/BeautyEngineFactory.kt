/*
 * Hands out the ByteDance beauty engine singleton as an IBeautyEngine.
 */
package com.brivatix.live.beauty

import kotlin.jvm.JvmStatic

object BeautyEngineFactory {

    @JvmStatic
    fun createByteDanceEngine(): IBeautyEngine {
        return ByteDanceBeauty.getInstance()
    }
}
