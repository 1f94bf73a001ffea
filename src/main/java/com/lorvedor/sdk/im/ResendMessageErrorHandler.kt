/*
 * Maps a Throwable for one fixed message entity to an ERROR status. It prints and logs the failure
 * with the entity's rowId, stores the throwable on the extra-info object, then posts entity,
 * status and info to the message monitor.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.im.util.LogUtils

internal class ResendMessageErrorHandler(
    private val entity: EVIMMessageEntity,
    private val info: EVIMSendMessageExtraInfo
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        it.printStackTrace()
        LogUtils.i(EVIMChatManager.TAG, "发送消息异常！ rowId = ${entity.rowId}")
        // Set before posting so listeners can read the error from info.
        info.error = it
        EVIMMessageMonitor.instance.postSendMessageStatus(
            entity,
            SendMessageStatus.ERROR,
            info
        )
    }
}
