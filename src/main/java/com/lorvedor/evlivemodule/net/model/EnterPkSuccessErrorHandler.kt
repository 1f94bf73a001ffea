/*
 * Prints the stack trace and calls the optional error callback with a null message and the
 * throwable itself.
 */
package com.lorvedor.evlivemodule.net.model

internal class EnterPkSuccessErrorHandler(
    private val errorCallback: ((String?, Throwable?) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        errorCallback?.invoke(null, throwable)
    }
}
