/*
 * Accepts any response and discards it, whatever its success flag or message.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

internal object GetGuessAssetInfoResponseIgnorer : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) = Unit
}
