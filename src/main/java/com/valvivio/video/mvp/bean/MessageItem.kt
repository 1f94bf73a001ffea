package com.valvivio.video.mvp.bean

import com.valvivio.video.bean.NewMessageGroupEntityArray

data class MessageItem(
        var icon: String,

        var id: Int,

        var latestContent:NewMessageGroupEntityArray.MessageEntity.LastestContentEntity,

        var readCount: Int,

        var title: String,

        var total: Int,

        var type: Int,

        var unread: Int,

        var updateTime: String
)
