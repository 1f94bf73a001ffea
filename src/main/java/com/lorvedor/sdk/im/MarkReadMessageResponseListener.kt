/*
 * A success callback for marking one message as read: it passes the response's isSuccess flag to
 * the optional listener as true or false.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.response.BaseResponse

/**
 * 标记单条消息为已读（成功回调）
 */
internal class MarkReadMessageResponseListener(private val listener: ((Boolean) -> Unit)?) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        // A failed response does not throw; it only reports false.
        if (response.isSuccess) {
            listener?.invoke(true)
        } else {
            listener?.invoke(false)
        }
    }
}
