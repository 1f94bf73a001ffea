/*
 * An error callback that prints the throwable, then reports the shared flag's current value to the
 * listener.
 */
package com.lorvedor.sdk.im

import kotlin.jvm.internal.Ref

/**
 * 标记红包已经被领取（失败回调）
 */
internal class MarkRedEnvelopeOpenedErrorListener(private val listener: ((Boolean) -> Unit)?, private val isSuccess: Ref.BooleanRef) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        // The listener gets the flag's value, not a fixed false, so it can still be true here.
        listener?.invoke(isSuccess.element)
    }
}
