/*
 * An error callback for marking all messages with one user as read: it prints the throwable's
 * stack trace, then reports false to the listener if one was given.
 */
package com.lorvedor.sdk.im

/**
 * 标记单聊所有消息为已读（失败回调）
 */
internal class MarkReadAllMessageByUserErrorListener(private val listener: ((Boolean) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        listener?.invoke(false)
    }
}
