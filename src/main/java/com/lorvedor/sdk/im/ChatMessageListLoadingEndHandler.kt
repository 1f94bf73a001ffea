/*
 * Zero-argument callback that only tells the message list listener that loading has ended.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.listener.ILoadChatMessageListListener

internal class ChatMessageListLoadingEndHandler(
    // 历史消息加载结束时关闭业务侧 loading。
    private val listener: ILoadChatMessageListListener,
) : () -> Unit {
    override fun invoke() {
        listener.loadingEnd()
    }
}
