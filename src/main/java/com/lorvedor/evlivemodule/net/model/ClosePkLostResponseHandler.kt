/*
 * Reduces the response to a boolean for the non-null listener: true only when isSuccess holds,
 * false otherwise. The response message is dropped.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

internal class ClosePkLostResponseHandler(
    private val listener: (Boolean) -> Unit
) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        if (response.isSuccess) {
            listener.invoke(true)
        } else {
            listener.invoke(false)
        }
    }
}
