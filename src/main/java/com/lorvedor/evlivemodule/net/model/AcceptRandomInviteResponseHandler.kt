/*
 * Routes a server response by its isSuccess flag. On success the optional success callback runs;
 * otherwise the response message goes to the optional fail callback. A null callback is skipped.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

internal class AcceptRandomInviteResponseHandler(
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
