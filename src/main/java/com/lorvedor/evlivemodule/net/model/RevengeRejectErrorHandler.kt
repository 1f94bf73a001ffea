/*
 * Prints the throwable's stack trace, then passes it with a null error code to the optional
 * callback.
 */
package com.lorvedor.evlivemodule.net.model

internal class RevengeRejectErrorHandler(
    private val errorCallback: ((errorCode: String?, throwable: Throwable?) -> Unit)?
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        errorCallback?.invoke(null, it)
    }
}
