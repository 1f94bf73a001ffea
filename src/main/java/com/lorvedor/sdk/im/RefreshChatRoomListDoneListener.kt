/*
 * A completion callback that calls loadingEnd on the chat room list listener.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.listener.ILoadChatRoomListListener

/**
 * 刷新聊天室列表（结束回调）
 */
internal class RefreshChatRoomListDoneListener(private val listener: ILoadChatRoomListListener) : () -> Unit {
    override fun invoke() {
        listener.loadingEnd()
    }
}
