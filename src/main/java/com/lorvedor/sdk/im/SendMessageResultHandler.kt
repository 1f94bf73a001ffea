/*
 * Maps a send response to a SUCCESS or FAIL status for ref.element, read at call time from the
 * shared holder.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.im.net.response.BaseResponse
import com.lorvedor.sdk.im.net.response.SendMessageEntity
import com.lorvedor.sdk.im.util.LogUtils
import kotlin.jvm.internal.Ref

internal class SendMessageResultHandler(
    private val info: EVIMSendMessageExtraInfo,
    private val ref: Ref.ObjectRef<EVIMMessageEntity>
) : (BaseResponse<SendMessageEntity>) -> Unit {

    override fun invoke(response: BaseResponse<SendMessageEntity>) {
        // Success sets progress to 100 before posting SUCCESS.
        if (response.isSuccess) {
            info.progress = 100
            EVIMMessageMonitor.instance.postSendMessageStatus(
                ref.element,
                SendMessageStatus.SUCCESS,
                info
            )
        } else {
            LogUtils.i(
                EVIMChatManager.TAG,
                "发送消息失败！" + response.message + " rowId = ${ref.element.rowId}"
            )
            // Failure copies the response code and message onto info so FAIL listeners can show
            // them; the same info object is mutated, not copied.
            info.failCode = response.code
            info.failMessage = response.message
            EVIMMessageMonitor.instance.postSendMessageStatus(
                ref.element,
                SendMessageStatus.FAIL,
                info
            )
        }
    }
}
