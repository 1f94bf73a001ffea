/*
 * A success callback that passes the response's isSuccess flag to the optional listener as true or
 * false.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.response.BaseResponse

/**
 * 标记单聊所有消息为已读（成功回调）
 */
internal class MarkReadAllMessageByUserResponseListener(private val listener: ((Boolean) -> Unit)?) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        // A failed response still calls the listener with false, so the caller gets a result in
        // both cases.
        if (response.isSuccess) {
            listener?.invoke(true)
        } else {
            listener?.invoke(false)
        }
    }
}
