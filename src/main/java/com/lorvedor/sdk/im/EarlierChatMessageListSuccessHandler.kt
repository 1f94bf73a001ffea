/*
 * Takes the loaded earlier messages, logs their count with the remote IM id, and passes the list
 * to the listener.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.listener.ILoadChatMessageListListener
import com.lorvedor.sdk.im.util.LogUtils

internal class EarlierChatMessageListSuccessHandler(
    // 日志中用于标识对应的会话。
    private val remoteImId: String,
    // 历史消息加载成功后需要把结果回传给页面。
    private val listener: ILoadChatMessageListListener,
) : (ArrayList<EVIMMessageEntity>) -> Unit {
    override fun invoke(messageList: ArrayList<EVIMMessageEntity>) {
        LogUtils.i(EVIMChatManager.TAG, "获取到与【${remoteImId}】的本地历史聊天记录 ${messageList.size} 条")
        // Passes true as the second argument; this handler does not call loadingEnd.
        listener.onLoadChatMessageListSuccess(messageList, true)
    }
}
