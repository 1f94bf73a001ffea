/*
 * Posts SUCCESS with progress 100 once a DBMessageEntity arrives. The incoming entity is only a
 * trigger; the status is posted for ref.element, read at call time.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.im.room.entities.DBMessageEntity
import com.lorvedor.sdk.im.util.LogUtils
import kotlin.jvm.internal.Ref

internal class SendLocalMessageSuccessHandler(
    private val ref: Ref.ObjectRef<EVIMMessageEntity>,
    private val info: EVIMSendMessageExtraInfo
) : (DBMessageEntity) -> Unit {

    override fun invoke(entity: DBMessageEntity) {
        // The rowId logged is from ref.element, not from the argument.
        LogUtils.i(EVIMChatManager.TAG, "发送消息完成！rowId = ${ref.element.rowId}")
        info.progress = 100
        EVIMMessageMonitor.instance.postSendMessageStatus(
            ref.element,
            SendMessageStatus.SUCCESS,
            info
        )
    }
}
