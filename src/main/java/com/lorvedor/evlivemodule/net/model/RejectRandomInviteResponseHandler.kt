/*
 * Maps a reject-invite response to one of two optional callbacks: isSuccess triggers success,
 * anything else passes the server message to fail.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

internal class RejectRandomInviteResponseHandler(
    private val success: (() -> Unit)?,
    private val fail: ((String?) -> Unit)?,
) : (BaseResponse<Any?>) -> Unit {
    override fun invoke(response: BaseResponse<Any?>) {
        if (response.isSuccess) {
            success?.invoke()
        } else {
            fail?.invoke(response.message)
        }
    }
}
