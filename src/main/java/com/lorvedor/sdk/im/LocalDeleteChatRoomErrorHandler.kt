/*
 * Handles a local deletion error: it prints the stack trace, passes the Throwable to the listener,
 * then calls loadingEnd.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.listener.IDeleteChatRoomListener

internal class LocalDeleteChatRoomErrorHandler(
    // 删除失败后，把异常回传给业务侧。
    private val listener: IDeleteChatRoomListener,
) : (Throwable) -> Unit {
    // 删除出错时回传异常并结束 loading。
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        listener.onDeleteChatRoomError(throwable)
        listener.loadingEnd()
    }
}
