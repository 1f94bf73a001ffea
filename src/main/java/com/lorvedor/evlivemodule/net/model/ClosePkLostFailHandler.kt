/*
 * Prints the stack trace and reports false to the required listener, the same result that a failed
 * response yields in ClosePkLostResponseHandler.
 */
package com.lorvedor.evlivemodule.net.model

internal class ClosePkLostFailHandler(
    private val listener: (Boolean) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        listener.invoke(false)
    }
}
