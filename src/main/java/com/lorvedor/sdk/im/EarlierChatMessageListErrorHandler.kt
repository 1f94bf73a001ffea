/*
 * Handles a failed load of earlier messages by printing the trace, reporting the error, and then
 * ending loading on the listener.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.listener.ILoadChatMessageListListener

internal class EarlierChatMessageListErrorHandler(
    // 本地历史消息加载失败后，也要及时通知页面结束等待。
    private val listener: ILoadChatMessageListListener,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        listener.onLoadChatMessageListError(throwable)
        listener.loadingEnd()
    }
}
