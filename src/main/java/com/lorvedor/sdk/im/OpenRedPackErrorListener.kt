/*
 * An error callback for opening a red packet: it prints the throwable, then reports false to the
 * optional listener.
 */
package com.lorvedor.sdk.im

/**
 * 打开红包消息（失败回调）
 */
internal class OpenRedPackErrorListener(private val listener: ((Boolean) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        listener?.invoke(false)
    }
}
