/*
 * Reduces a response to a boolean for the listener: true when isSuccess holds, false otherwise.
 * The listener is non-null, so each invocation calls it exactly once.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

internal class ToggleModeResponseHandler(
    private val listener: (success: Boolean) -> Unit
) : Function1<BaseResponse<Any>, Unit> {
    override fun invoke(response: BaseResponse<Any>) {
        if (response.isSuccess) {
            listener.invoke(true)
        } else {
            listener.invoke(false)
        }
    }
}
