/*
 * A success callback for opening a red packet. It tells the optional listener whether the response
 * succeeded. On success, it also posts the referenced message entity to EVIMMessageMonitor with
 * status SUCCESS and progress 100.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.im.entity.EVIMSendMessageExtraInfo
import com.lorvedor.sdk.im.enums.SendMessageStatus
import com.lorvedor.sdk.im.net.response.BaseResponse
import kotlin.jvm.internal.Ref

/**
 * 打开红包消息（成功回调）
 */
internal class OpenRedPackResponseListener(private val listener: ((Boolean) -> Unit)?, private val evIMMessageEntity: Ref.ObjectRef<EVIMMessageEntity>) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        if (response.isSuccess) {
            // The listener is called before the status is posted. A failed response posts nothing.
            listener?.invoke(true)
            // If the ObjectRef holds null, only the listener is told and no status is sent.
            evIMMessageEntity.element?.let {
                val evimSendMessageExtraInfo: EVIMSendMessageExtraInfo = EVIMSendMessageExtraInfo()
                // A new extra-info object is built for each post, with progress fixed at 100.
                evimSendMessageExtraInfo.progress = 100
                EVIMMessageMonitor.instance.postSendMessageStatus(
                    it, SendMessageStatus.SUCCESS, evimSendMessageExtraInfo
                )
            }
        } else {
            listener?.invoke(false)
        }
    }
}
