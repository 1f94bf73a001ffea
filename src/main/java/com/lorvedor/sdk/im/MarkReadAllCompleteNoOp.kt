/*
 * Completion callback for marking all as read that does nothing when invoked.
 */
package com.lorvedor.sdk.im

internal object MarkReadAllCompleteNoOp : () -> Unit {
    override fun invoke() = Unit
}
