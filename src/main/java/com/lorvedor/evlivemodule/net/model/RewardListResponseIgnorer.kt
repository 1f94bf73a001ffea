/*
 * Response handler that accepts any response and ignores it, successful or not.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.sdk.network.response.BaseResponse

internal object RewardListResponseIgnorer : Function1<BaseResponse<Any>, Unit> {
    override fun invoke(response: BaseResponse<Any>) {

    }
}
