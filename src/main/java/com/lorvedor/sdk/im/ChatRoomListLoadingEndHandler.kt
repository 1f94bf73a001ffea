/*
 * Zero-argument callback that only calls loadingEnd on the chat room list listener.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.listener.ILoadChatRoomListListener

internal class ChatRoomListLoadingEndHandler(
    // 加载完成后恢复业务侧 loading 状态。
    private val listener: ILoadChatRoomListListener,
) : () -> Unit {
    override fun invoke() {
        listener.loadingEnd()
    }
}
