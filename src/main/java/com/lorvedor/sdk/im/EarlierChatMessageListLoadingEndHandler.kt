/*
 * Zero-argument callback that only ends loading on the message list listener.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.listener.ILoadChatMessageListListener

internal class EarlierChatMessageListLoadingEndHandler(
    // 历史消息加载结束后关闭页面 loading。
    private val listener: ILoadChatMessageListListener,
) : () -> Unit {
    override fun invoke() {
        listener.loadingEnd()
    }
}
