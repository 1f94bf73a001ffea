/*
 * Routes a PK rules response to one of two listeners. A failed response sends the server message
 * with a null throwable to the fail listener. A successful one sends the list found in
 * data.content to the rules listener.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.evlivemodule.net.bean.pk.PKRulesEntity
import com.lorvedor.evlivemodule.net.bean.pk.PKRulesItemEntity
import com.lorvedor.sdk.network.response.BaseResponse
import java.util.ArrayList

internal class GetPkRulesResponseHandler(
        private val pkRulesFailListener: ((String?, Throwable?) -> Unit),
        private val pkRulesListener: (ArrayList<PKRulesItemEntity>) -> Unit
) : (BaseResponse<PKRulesEntity>) -> Unit {
    override fun invoke(response: BaseResponse<PKRulesEntity>) {
        if (!response.isSuccess) {
            pkRulesFailListener(response.message,  null)
        } else {
            // If data or content is null, neither listener is called, so the caller gets no
            // callback at all.
            response.data?.content?.apply {
                pkRulesListener(this)
            }
        }
    }
}
