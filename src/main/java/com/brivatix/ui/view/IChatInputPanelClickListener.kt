/*
 * Declares callbacks for a chat input panel; only the text send carries data, the message string,
 * while the other six take no arguments.
 */
package com.brivatix.ui.view

interface IChatInputPanelClickListener {
    fun onChatInputPanelSendTextMessage(message: String)
    fun onChatInputPanelSendImageMessage()
    fun onChatInputPanelSendVideoMessage()
    fun onChatInputPanelSendGiftMessage()
    fun onChatInputPanelSendRedEnvelopeMessage()
    fun onChatInputPanelSendTransferMessage()
    fun onChatInputPanelOpenPermission()
}
