/*
 * Routes a response to one of two optional callbacks. When isSuccess holds, success is called.
 * Otherwise errorCallback receives the response message and a null throwable. A null callback is
 * skipped.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

internal class RevengeRejectResponseHandler(
    private val success: (() -> Unit)?,
    private val errorCallback: ((errorCode: String?, throwable: Throwable?) -> Unit)?
) : Function1<BaseResponse<Any>, Unit> {
    override fun invoke(response: BaseResponse<Any>) {
        if (response.isSuccess) {
            success?.invoke()
        } else {
            errorCallback?.invoke(response.message, null)
        }
    }
}
