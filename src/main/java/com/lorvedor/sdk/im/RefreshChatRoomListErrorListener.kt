/*
 * An error callback for the chat room list refresh.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.listener.ILoadChatRoomListListener

/**
 * 刷新聊天室列表（失败回调）
 */
internal class RefreshChatRoomListErrorListener(private val listener: ILoadChatRoomListListener) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        // The error goes to the listener first and loadingEnd comes after it, so the listener sees
        // them in that order.
        listener.onLoadChatRoomListError(it)
        listener.loadingEnd()
    }
}
