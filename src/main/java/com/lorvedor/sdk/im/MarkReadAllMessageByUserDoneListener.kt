/*
 * A no-op callback, shared as one object, for when the request to mark all messages with one user
 * as read finishes.
 */
package com.lorvedor.sdk.im

/**
 * 标记单聊所有消息为已读（结束回调）
 */
internal object MarkReadAllMessageByUserDoneListener : () -> Unit {
    override fun invoke() {
        // 什么都不做
    }
}
