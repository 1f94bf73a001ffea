/*
 * Maps a Throwable to an ERROR status for ref.element. The holder is read at call time, so
 * whatever entity it holds then gets the status. The throwable is stored on info first.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.im.util.LogUtils
import kotlin.jvm.internal.Ref

internal class SendMessageErrorHandler(
    private val ref: Ref.ObjectRef<EVIMMessageEntity>,
    private val info: EVIMSendMessageExtraInfo
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        it.printStackTrace()
        LogUtils.i(EVIMChatManager.TAG, "发送消息异常！ rowId = ${ref.element.rowId}")
        info.error = it
        EVIMMessageMonitor.instance.postSendMessageStatus(
            ref.element,
            SendMessageStatus.ERROR,
            info
        )
    }
}
