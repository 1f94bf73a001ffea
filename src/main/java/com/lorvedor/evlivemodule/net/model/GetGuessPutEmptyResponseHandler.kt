/*
 * Singleton handler that accepts any BaseResponse and ignores it without reading anything.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

object GetGuessPutEmptyResponseHandler : (BaseResponse<Any?>) -> Unit {
    override fun invoke(response: BaseResponse<Any?>) {}
}
