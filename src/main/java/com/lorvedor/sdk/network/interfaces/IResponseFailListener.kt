package com.lorvedor.sdk.network.interfaces

import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.response.FailResponse

/**
 * An expired session is reported apart from request errors and non-200 responses.
 */
interface IResponseFailListener {
    /**会话失效回调*/
    fun onInvalidSession()

    /**
     * 请求网络错误的回调
     * @param failResponse 请求网络错误的回调类
     */
    fun onResponseFailListener(failResponse: FailResponse<*>)
    /**
     * http code 非 200 时回调
     */
    fun onResponseFailListener(baseResponse: BaseResponse<*>)
}
