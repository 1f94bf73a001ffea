/*
 * Prints the stack trace and reports a fixed message to the optional listener. The throwable's own
 * message is never forwarded.
 */
package com.lorvedor.evlivemodule.net.model

internal class AssignQuitFailHandler(
    private val failListener: ((String?) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        failListener?.invoke("退出指定PK队列异常")
    }
}
