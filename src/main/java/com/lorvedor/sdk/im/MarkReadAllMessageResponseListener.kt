/*
 * A success callback for marking all messages read: it turns the response's isSuccess flag into
 * true or false for the optional listener.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.response.BaseResponse

/**
 * 标记所有消息为已读（成功回调）
 */
internal class MarkReadAllMessageResponseListener(private val listener: ((Boolean) -> Unit)?) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        // When the listener is null, nothing happens on either branch.
        if (response.isSuccess) {
            listener?.invoke(true)
        } else {
            listener?.invoke(false)
        }
    }
}
