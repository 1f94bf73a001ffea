/*
 * An error handler that only prints the throwable's stack trace.
 */
package com.lorvedor.sdk.im

/**
 * 刷新未读消息数（失败处理）
 */
internal object RefreshUnreadMessageCountErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
