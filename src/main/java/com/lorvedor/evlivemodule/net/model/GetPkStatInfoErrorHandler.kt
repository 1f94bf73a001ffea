/*
 * Prints a thrown error's stack trace, then passes its nullable message and the throwable to the
 * error callback.
 */
package com.lorvedor.evlivemodule.net.model

internal class GetPkStatInfoErrorHandler(
        private val errorCallback: ((String?, Throwable) -> Unit)
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        errorCallback(it.message, it)
    }

}
