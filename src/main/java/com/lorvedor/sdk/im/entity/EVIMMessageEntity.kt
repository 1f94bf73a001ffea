/*
 * One chat message: sender, time, id, a MessageType and one nullable content object per kind of
 * message. The ten content fields match the ten MessageType constants, and the text field goes
 * with TEXT. Nothing in the class links messageType to a content field or clears the others.
 * Readers should check messageType before they choose which content field to read. The class is
 * Serializable, so every content class it holds must be Serializable as well.
 */
package com.lorvedor.sdk.im.entity

import com.lorvedor.sdk.im.annotation.MessageType
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class EVIMMessageEntity : Serializable {
    /**
     * Starts at 0 until a value is assigned, so 0 cannot be told apart from a real row 0.
     */
    @SerializedName("rowId")
    var rowId: Long = 0 /** rowId */

    @SerializedName("from")
    var from: String? = null /** 消息拥有者 */

    @SerializedName("time")
    var time: String? = null /** 消息时间 */

    @SerializedName("messageId")
    var messageId: String? = null /** 消息唯一标识 */

    @SerializedName("messageType")
    var messageType: MessageType? = null /** 消息类型 */

    @SerializedName("messageTextContent")
    var messageTextContent: String? = null /** 文字类型消息内容 */

    @SerializedName("messageImageContent")
    var messageImageContent: MessageImageContent? = null /** 图片类型消息内容 */

    @SerializedName("messageRedEnvelopeContent")
    var messageRedEnvelopeContent: MessageRedEnvelopeContent? = null /** 红包类型消息内容 */

    @SerializedName("messagePrivateChatContent")
    var messagePrivateChatContent: MessagePrivateChatContent? = null /** 私聊视频类型消息内容 */

    @SerializedName("messageVideoContent")
    var messageVideoContent: MessageVideoContent? = null /** 视频类型消息内容 */

    @SerializedName("messageGiftContent")
    var messageGiftContent: MessageGiftContent? = null /** 礼物类型消息内容 */

    @SerializedName("messageLiveContent")
    var messageLiveContent: MessageLiveContent? = null /** 直播邀请的消息内容 */

    @SerializedName("messageTransferContent")
    var messageTransferContent: MessageTransferContent? = null /** 转账消息内容 */

    @SerializedName("messageHookUpContent")
    var messageHookUpContent: MessageHookUpContent? = null /** 约ta消息内容 */

    /**
     * The JSON key keeps this exact spelling. Renaming it would stop it matching JSON that is
     * already written or still being sent.
     */
    @SerializedName("messageOpenRedEnvelopContent")
    var messageOpenRedEnvelopContent: MessageOpenRedEnvelopContent? = null /** 红包被拆的消息内容 */

    /**
     * Prints every field. Content objects print through their own toString, so a class without one
     * shows as class name plus hash code.
     */
    override fun toString(): String {
        return "EVIMMessageEntity(rowId=$rowId, from=$from, time=$time, messageId=$messageId, messageType=$messageType, messageTextContent=$messageTextContent, messageImageContent=$messageImageContent, messageRedEnvelopeContent=$messageRedEnvelopeContent, messagePrivateChatContent=$messagePrivateChatContent, messageVideoContent=$messageVideoContent, messageGiftContent=$messageGiftContent, messageLiveContent=$messageLiveContent, messageTransferContent=$messageTransferContent, messageHookUpContent=$messageHookUpContent, messageOpenRedEnvelopContent=$messageOpenRedEnvelopContent)"
    }
}
