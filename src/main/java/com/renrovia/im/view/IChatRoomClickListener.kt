package com.renrovia.im.view

import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity
import com.talteren.network.bean.message.MessageCenterGroupItemEntity

/**
 * Callbacks for the chat room list. Room taps and the mark-read and delete menus pass the list
 * position with the room; the official message item passes only its entity.
 */
interface IChatRoomClickListener {

    /**
     * 点击聊天室item
     *
     * @param position 列表索引下标
     * @param chatRoomEntity 聊天室实体类
     */
    fun onChatRoomItemClick(position: Int, chatRoomEntity: EVIMChatRoomEntity)

    /**
     * 点击聊天室item标为已读菜单
     *
     * @param position 列表索引下标
     * @param chatRoomEntity 聊天室实体类
     */
    fun onChatRoomMarkReadItemMenuClick(position: Int, chatRoomEntity: EVIMChatRoomEntity)

    /**
     * 点击聊天室item删除菜单
     *
     * @param position 列表索引下标
     * @param chatRoomEntity 聊天室实体类
     */
    fun onChatRoomDeleteItemMenuClick(position: Int, chatRoomEntity: EVIMChatRoomEntity)

    /**
     * 点击官方消息item
     *
     * @param messageCenterGroupItemEntity 官方消息的实体类
     */
    fun onOfficialMessageItemClick(messageCenterGroupItemEntity: MessageCenterGroupItemEntity)

}
