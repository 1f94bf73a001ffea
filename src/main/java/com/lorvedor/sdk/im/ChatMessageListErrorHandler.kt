/*
 * Handles a failed message list load: it prints the stack trace and passes the Throwable to the
 * listener.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.listener.ILoadChatMessageListListener

internal class ChatMessageListErrorHandler(
    // 历史消息加载失败后也需要通知外部结束等待态。
    private val listener: ILoadChatMessageListListener,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        listener.onLoadChatMessageListError(throwable)
        // loadingEnd comes after the error report, so the listener sees the error before its
        // loading state closes.
        listener.loadingEnd()
    }
}
