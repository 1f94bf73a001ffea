package com.lorvedor.module.livestudio.bean.message

import com.valvivio.video.bean.NewMessageGroupEntityArray

/**
 * Every field is non-null; updateTime stays a String and is never parsed here.
 */
data class MessageItem(
    var icon: String,
    var id: Int,
    var latestContent: NewMessageGroupEntityArray.MessageEntity.LastestContentEntity,
    var readCount: Int,
    var title: String,
    var total: Int,
    var type: Int,
    var unread: Int,
    var updateTime: String
)
