/*
 * A result callback for refreshing the chat room list. It logs the list size. It then picks
 * success or failure using the shared isSuccess flag, not the list itself, and passes the failure
 * code and message held in the other refs.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.lorvedor.sdk.im.listener.ILoadChatRoomListListener
import com.lorvedor.sdk.im.util.LogUtils
import kotlin.jvm.internal.Ref

/**
 * 刷新聊天室列表（结果回调）
 */
internal class RefreshChatRoomListResultListener(
    private val isSuccess: Ref.BooleanRef,
    private val listener: ILoadChatRoomListListener,
    private val failCode: Ref.ObjectRef<String>,
    private val failMessage: Ref.ObjectRef<String>
) : (ArrayList<EVIMChatRoomEntity>) -> Unit {
    override fun invoke(list: ArrayList<EVIMChatRoomEntity>) {
        LogUtils.i(EVIMChatManager.TAG, "数据库房间数2：${list.size}")
        // An empty list counts as success if the flag is true. If the flag is false, the list is
        // ignored and the failCode and failMessage values held at call time are passed on.
        if (isSuccess.element) {
            listener.onLoadChatRoomListSuccess(list, false)
        } else {
            listener.onLoadChatRoomListFail(failCode.element, failMessage.element)
        }
    }
}
