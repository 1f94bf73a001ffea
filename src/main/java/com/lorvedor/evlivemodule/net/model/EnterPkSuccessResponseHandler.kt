/*
 * On success, runs the optional success callback. Otherwise it passes the server message with a
 * null throwable to the error callback, so a null argument tells server errors apart from thrown
 * ones.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

internal class EnterPkSuccessResponseHandler(
    private val success: (() -> Unit)?,
    private val errorCallback: ((String?, Throwable?) -> Unit)?
) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        if (response.isSuccess) {
            success?.invoke()
        } else {
            errorCallback?.invoke(response.message, null)
        }
    }
}
