/*
 * Singleton handler that accepts any BaseResponse and discards it; no field is read.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

object GetGuessRecordListEmptyResponseHandler : (BaseResponse<Any?>) -> Unit {
    override fun invoke(response: BaseResponse<Any?>) {
    }

}
