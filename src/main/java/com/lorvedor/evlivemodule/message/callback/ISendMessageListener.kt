/*
 * Receives the outcome of sending a message. A failure arrives as text, as the message object or
 * as a throwable. Success, sensitive-word rejection and shut-up each hand back the
 * LiveStudioMessageInfo.
 */
package com.lorvedor.evlivemodule.message.callback

import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo

interface ISendMessageListener {
    /**
     * 消息发送失败
     */
    fun onSendFail(errorMessage:String)

    /**
     * 消息发送失败
     */
    fun onSendFail(liveStudioMessageInfo: LiveStudioMessageInfo)

    /**
     * 消息发送失败
     */
    fun onSendError(throwable: Throwable)

    /**
     * 消息发送成功
     */
    fun onSendMessageSuccess(liveStudioMessageInfo: LiveStudioMessageInfo)

    /**
     * 包含敏感词
     */
    fun onSendSensitive(liveStudioMessageInfo: LiveStudioMessageInfo)

    /**
     * 禁言
     */
    fun onSendShutUp(liveStudioMessageInfo: LiveStudioMessageInfo)



}
