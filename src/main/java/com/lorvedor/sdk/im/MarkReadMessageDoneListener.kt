/*
 * A no-op callback, shared as one object, for when the request to mark one message as read
 * finishes.
 */
package com.lorvedor.sdk.im

/**
 * 标记单条消息为已读（结束回调）
 */
internal object MarkReadMessageDoneListener : () -> Unit {
    override fun invoke() {
        // 什么都不做
    }
}
