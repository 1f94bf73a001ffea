/*
 * Handles a failed chat room list load: it prints the stack trace, reports the error to the
 * listener, then ends loading.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.listener.ILoadChatRoomListListener

internal class ChatRoomListErrorHandler(
    // 会话列表加载失败后需要把异常反馈给业务侧。
    private val listener: ILoadChatRoomListListener,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        listener.onLoadChatRoomListError(throwable)
        listener.loadingEnd()
    }
}
