/*
 * A no-op completion callback, shared as one object.
 */
package com.lorvedor.sdk.im

/**
 * 打开红包消息（结束回调）
 */
internal object OpenRedPackDoneListener : () -> Unit {
    override fun invoke() {
        // 什么都不做
    }
}
