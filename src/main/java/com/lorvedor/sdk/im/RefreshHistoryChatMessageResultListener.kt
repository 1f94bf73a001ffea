/*
 * A result callback for refreshing history chat messages. It reports success or failure using the
 * shared isSuccess ref, and failure details come from the failCode and failMessage refs.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.listener.ILoadChatMessageListListener
import kotlin.jvm.internal.Ref

/**
 * 刷新历史聊天消息（结果回调）
 */
internal class RefreshHistoryChatMessageResultListener(
    private val isSuccess: Ref.BooleanRef,
    private val listener: ILoadChatMessageListListener,
    private val failCode: Ref.ObjectRef<String>,
    private val failMessage: Ref.ObjectRef<String>
) : (ArrayList<EVIMMessageEntity>) -> Unit {
    override fun invoke(list: ArrayList<EVIMMessageEntity>) {
        // The outcome depends only on the flag, so an empty list with the flag true is still
        // reported as a success.
        if (isSuccess.element) {
            listener.onLoadChatMessageListSuccess(list, false)
        } else {
            listener.onLoadChatMessageListFail(failCode.element, failMessage.element)
        }
    }
}
