/*
 * Callback that takes a BaseResponse and discards it without reading any field.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.net.response.BaseResponse

internal object DeleteChatRoomResponseIgnorer : (BaseResponse<Any?>) -> Unit {
    // 接口返回值无需处理。
    override fun invoke(baseResponse: BaseResponse<Any?>) = Unit
}
