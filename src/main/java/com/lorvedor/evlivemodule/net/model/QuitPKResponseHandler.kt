package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

internal class QuitPKResponseHandler(
    private val success: (() -> Unit)?,
    private val fail: ((String?) -> Unit)?,
) : (BaseResponse<Any?>) -> Unit {
    /**
     * Success and the E_NOT_IN_PK code both end in success. Any other failure forwards the server
     * message.
     */
    override fun invoke(response: BaseResponse<Any?>) {
        if (response.isSuccess) {
            success?.invoke()
        } else if ("E_NOT_IN_PK" == response.code) {
            // Not being in a PK any more counts as a successful quit
            success?.invoke()
        } else {
            fail?.invoke(response.message)
        }
    }
}
