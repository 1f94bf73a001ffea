/*
 * Prints the stack trace, then reports a fixed message rather than the exception's own text.
 */
package com.lorvedor.evlivemodule.net.model

internal class QuitPKErrorHandler(
    private val fail: ((String) -> Unit)?,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        fail?.invoke("退出PK模式异常")
    }
}
