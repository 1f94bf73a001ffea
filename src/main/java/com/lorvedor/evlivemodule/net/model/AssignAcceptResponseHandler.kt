/*
 * Calls the optional success callback when the response's isSuccess is true. Otherwise it hands
 * the response message, which may be null, to the optional fail callback.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

internal class AssignAcceptResponseHandler(
    private val success: (() -> Unit)?,
    private val fail: ((String?) -> Unit)?
) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        if (response.isSuccess) {
            success?.invoke()
        } else {
            fail?.invoke(response.message)
        }
    }
}
