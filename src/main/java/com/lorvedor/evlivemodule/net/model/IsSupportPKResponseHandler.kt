/*
 * Handles a PK permission response. On success it stores the entity in the model's
 * pkPermissionEntity and reports its isShow flag. On failure it reports the server message, and
 * both listeners may be null.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.evlivemodule.net.bean.pk.PKPermissionEntity
import com.lorvedor.sdk.network.response.BaseResponse

internal class IsSupportPKResponseHandler(
    private val successListener: ((Boolean) -> Unit)?,
    private val failListener: ((String?) -> Unit)?,
    private val model: PKModel,
) : (BaseResponse<PKPermissionEntity>) -> Unit {
    override fun invoke(response: BaseResponse<PKPermissionEntity>) {
        if (response.isSuccess) {
            response.data?.apply {
                // Skipped when data is null, so the model keeps its previous value.
                model.pkPermissionEntity.postValue(this)
            }
            // Null data or a null isShow becomes false, so the listener is still called when data
            // is missing.
            successListener?.invoke(response.data?.isShow ?: false)
        } else {
            failListener?.invoke(response.message)
        }
    }
}
