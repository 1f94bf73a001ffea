/*
 * A no-op String callback, shared as one object.
 */
package com.lorvedor.sdk.im

/**
 * 标记红包已经被领取（成功回调，消息）
 */
internal object MarkRedEnvelopeOpenedIgnoreString : (String) -> Unit {
    override fun invoke(it: String) {
        // 什么都不做
    }
}
