package com.renrovia.im.view

import android.view.View
import com.lorvedor.sdk.im.entity.EVIMMessageEntity

/**
 * Tap callbacks for chat message content, each given the tapped message. Opening a red envelope
 * also gets acceptRedPackCallback, and image preview also gets the tapped view.
 */
interface IChatContentClickListener {

    /**
     * 点击拆开红包
     *
     * @param messageEntity 消息体
     * @param acceptRedPackCallback 领取红包回调
     */
    fun onChatContentOpenRedEnvelopeClickListener(messageEntity: EVIMMessageEntity, acceptRedPackCallback: () -> Unit)

    /**
     * 点击直播
     *
     * @param messageEntity 消息体
     */
    fun onChatContentLiveClickListener(messageEntity: EVIMMessageEntity)

    /**
     * 点击私聊
     *
     * @param messageEntity 消息体
     */
    fun onChatContentPrivateChatClickListener(messageEntity: EVIMMessageEntity)

    /**
     * 点击发送失败重新发送
     *
     * @param messageEntity 消息体
     */
    fun onChatContentResendClickListener(messageEntity: EVIMMessageEntity)

    /**
     * 点击预览图片
     *
     * @param view 刚点击的那个图片视图
     * @param messageEntity 消息体
     */
    fun onChatContentPreviewImageClickListener(view: View, messageEntity: EVIMMessageEntity)

    /**
     * 点击预览视频
     *
     * @param messageEntity 消息体
     */
    fun onChatContentPreviewVideoClickListener(messageEntity: EVIMMessageEntity)

}
