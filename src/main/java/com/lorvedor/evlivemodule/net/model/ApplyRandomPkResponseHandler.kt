/*
 * Turns the server's reply to a PK application into a status posted on the shared PKModel,
 * followed by a call to one of two optional listeners. The type string selects which waiting
 * status is posted. A success and a duplicate application both end in the success listener. Any
 * other failure resets the status to NONE before the fail listener gets the server message.
 */
package com.lorvedor.evlivemodule.net.model

import android.text.TextUtils
import com.lorvedor.sdk.network.response.BaseResponse

internal class ApplyRandomPkResponseHandler(
    private val type: String,
    private val model: PKModel,
    private val applySuccessListener: (() -> Unit)?,
    private val applyFailListener: ((String?) -> Unit)?
) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        if (response.isSuccess) {
            // Type "0" maps to RANDOM_PK_WAITING and "2" maps to ONE_WAY_PK_WAITING. Any other
            // type posts no status, yet the success listener still runs.
            if (TextUtils.equals(type, "0")) {
                model.pkStatus.postValue(PKModel.PKStatus.RANDOM_PK_WAITING)
            } else if (TextUtils.equals("2", type)) {
                model.pkStatus.postValue(PKModel.PKStatus.ONE_WAY_PK_WAITING)
            }
            applySuccessListener?.invoke()
        } else if ("E_DUPLICATE" == response.code) {
            // A duplicate application is treated as already waiting in the queue
            model.pkStatus.postValue(
                if (TextUtils.equals("2", type)) PKModel.PKStatus.ONE_WAY_PK_WAITING
                else PKModel.PKStatus.RANDOM_PK_WAITING
            )
            // Unlike the success path, a duplicate with type "1" still posts RANDOM_PK_WAITING,
            // because only "2" selects the one-way status.
            applySuccessListener?.invoke()
        } else {
            model.pkStatus.postValue(PKModel.PKStatus.NONE)
            applyFailListener?.invoke(response.message)
        }
    }
}
