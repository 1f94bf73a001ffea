/*
 * Singleton Throwable handler that only prints the stack trace, with no callback.
 */
package com.lorvedor.evlivemodule.net.model

object GetGuessPutErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
