/*
 * Prints the throwable's stack trace, then passes its message, which may be null, to the optional
 * fail callback.
 */
package com.lorvedor.evlivemodule.net.model

internal class AcceptRandomInviteFailHandler(
    private val fail: ((String?) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        fail?.invoke(throwable.message)
    }
}
