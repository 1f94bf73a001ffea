/*
 * An error callback for marking one message as read: it prints the stack trace and then reports
 * false to the listener if there is one.
 */
package com.lorvedor.sdk.im

/**
 * 标记单条消息为已读（失败回调）
 */
internal class MarkReadMessageErrorListener(private val listener: ((Boolean) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        listener?.invoke(false)
    }
}
