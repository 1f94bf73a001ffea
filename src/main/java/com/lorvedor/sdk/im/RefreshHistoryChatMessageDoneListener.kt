/*
 * A completion callback that calls loadingEnd on the chat message list listener.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.listener.ILoadChatMessageListListener

/**
 * 刷新历史聊天消息（结束回调）
 */
internal class RefreshHistoryChatMessageDoneListener(private val listener: ILoadChatMessageListListener) : () -> Unit {
    override fun invoke() {
        listener.loadingEnd()
    }
}
