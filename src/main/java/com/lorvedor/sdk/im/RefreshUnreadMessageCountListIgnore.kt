/*
 * A no-op callback that takes a list of DBChatRoomEntity and ignores it.
 */
package com.lorvedor.sdk.im

import com.lorvedor.sdk.im.room.entities.DBChatRoomEntity

/**
 * 刷新未读消息数（数据库中聊天室列表集合）
 */
internal object RefreshUnreadMessageCountListIgnore : (List<DBChatRoomEntity>) -> Unit {
    override fun invoke(list: List<DBChatRoomEntity>) {
        // 什么都不做
    }
}
