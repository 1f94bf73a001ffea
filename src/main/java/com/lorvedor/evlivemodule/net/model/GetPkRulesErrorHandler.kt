/*
 * Prints a thrown error's stack trace, then hands its nullable message and the throwable itself to
 * the failure listener.
 */
package com.lorvedor.evlivemodule.net.model

internal class GetPkRulesErrorHandler(
        private val pkRulesFailListener: ((String?, Throwable) -> Unit)
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        pkRulesFailListener(it.message , it)
    }
}
