/*
 * Receives a loaded chat room list, logs how many rooms it holds, and passes it to the listener.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.listener.ILoadChatRoomListListener
import com.lorvedor.sdk.im.util.LogUtils

internal class ChatRoomListSuccessHandler(
    // 会话列表加载成功后，需要把结果回传给外部页面。
    private val listener: ILoadChatRoomListListener,
) : (ArrayList<EVIMChatRoomEntity>) -> Unit {
    override fun invoke(chatRoomList: ArrayList<EVIMChatRoomEntity>) {
        LogUtils.i(EVIMChatManager.TAG, "数据库房间数1：${chatRoomList.size}")
        // The flag passed is always true, and loading is not ended here.
        listener.onLoadChatRoomListSuccess(chatRoomList, true)
    }
}
