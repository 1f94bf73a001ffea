/*
 * Splits a PK stat response by isSuccess: failures report the server message with a null
 * throwable, successes pass the data on.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse
import com.talteren.network.bean.pk.PKStatEntity

internal class GetPkStatInfoResponseHandler(
        private val success: ((PKStatEntity?) -> Unit),
        private val errorCallback: ((String?, Throwable?) -> Unit)
) : (BaseResponse<PKStatEntity>) -> Unit {
    override fun invoke(response: BaseResponse<PKStatEntity>) {
        if (!response.isSuccess) {
            errorCallback(response.message, null)
        } else {
            // The data is passed as it is, so success can fire with null.
            success(response.data)
        }
    }

}
