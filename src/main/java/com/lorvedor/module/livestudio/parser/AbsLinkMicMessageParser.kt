/*
 * Sends the link-mic parts of a chat message to abstract handlers for the waiting list, assist
 * confirmation, start and stop. Each part is checked on its own. A message that carries several
 * parts triggers several handlers, always in the order waiting list, confirmation, start, stop.
 */
package com.lorvedor.module.livestudio.parser

import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.mic.MicWaitingUser
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity

abstract class AbsLinkMicMessageParser : BaseMessageParser() {

    override fun onParse(chatMessageEntity: ChatMessageEntity) {
        // The waiting-list handler runs only when both micApplyEntity and its waitList are
        // non-null. A list-less apply entity is therefore ignored, and no handler here ever
        // receives null.
        chatMessageEntity.micApplyEntity?.apply {
            waitList?.apply {
                onLinkMicWaitingUserList(this)
            }
        }

        chatMessageEntity.micAssistConfirmEntity?.apply {
            onLinkMicAssistConfirm(this)
        }
        chatMessageEntity.micStartEntity?.apply {
            onLinkMicStart(this)
        }

        chatMessageEntity.micStopEntity?.apply {
            onLinkMicEnd(this)
        }
    }

    /**
     * 连麦等待列表
     */
    abstract fun onLinkMicWaitingUserList(waitLinkMicUserList: ArrayList<MicWaitingUser>?)


    /**
     * 连麦助播确认
     */
    abstract fun onLinkMicAssistConfirm(linkMicAssistConfirmEntity: MicAssistConfirmEntity?)


    /**
     * 连麦开始
     */
    abstract fun onLinkMicStart(linkMicStartEntity: MicStartEntity?)

    /**
     * 连麦结束
     */
    abstract fun onLinkMicEnd(linkMicStopEntity: MicStopEntity?)
}
