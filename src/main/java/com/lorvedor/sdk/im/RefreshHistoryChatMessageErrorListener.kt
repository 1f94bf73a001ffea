/*
 * An error callback for refreshing history messages.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.listener.ILoadChatMessageListListener

/**
 * 刷新历史聊天消息（失败回调）
 */
internal class RefreshHistoryChatMessageErrorListener(private val listener: ILoadChatMessageListListener) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        // The throwable goes to the error hook before loadingEnd, after its stack trace is
        // printed.
        listener.onLoadChatMessageListError(it)
        listener.loadingEnd()
    }
}
