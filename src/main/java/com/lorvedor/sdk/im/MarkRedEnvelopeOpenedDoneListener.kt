/*
 * A completion callback that passes the current value of a shared BooleanRef success flag to the
 * optional listener.
 */
package com.lorvedor.sdk.im

import kotlin.jvm.internal.Ref

/**
 * 标记红包已经被领取（结束回调）
 */
internal class MarkRedEnvelopeOpenedDoneListener(private val listener: ((Boolean) -> Unit)?, private val isSuccess: Ref.BooleanRef) : () -> Unit {
    override fun invoke() {
        // The flag is read when the callback runs, not when it is built.
        listener?.invoke(isSuccess.element)
    }

}
