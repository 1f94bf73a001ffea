/*
 * Prints the stack trace and forwards the exception's nullable message to the optional fail
 * callback.
 */
package com.lorvedor.evlivemodule.net.model

internal class RejectRandomInviteErrorHandler(
    private val fail: ((String?) -> Unit)?,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        fail?.invoke(it.message)
    }
}
