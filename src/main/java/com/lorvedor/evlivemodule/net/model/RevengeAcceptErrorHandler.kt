/*
 * Prints the stack trace, then calls the optional callback with a null message and the throwable.
 */
package com.lorvedor.evlivemodule.net.model

internal class RevengeAcceptErrorHandler(
        private val errorCallback: ((String?, Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        errorCallback?.invoke(null, it)

    }
}
