/*
 * Maps an accept response to callbacks. On success the optional success callback runs. Otherwise
 * the server message is passed with a null throwable, the reverse of the error handler's
 * arguments.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

internal class RevengeAcceptResponseHandler(
        private val success: (() -> Unit)?,
        private val errorCallback: ((String?, Throwable?) -> Unit)?
) : (BaseResponse<Any?>) -> Unit {
    override fun invoke(response: BaseResponse<Any?>) {
        if (response.isSuccess) {
            success?.invoke()
        } else {
            errorCallback?.invoke(response.message, null)
        }
    }


}
