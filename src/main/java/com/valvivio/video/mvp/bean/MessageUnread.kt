package com.valvivio.video.mvp.bean

data class MessageUnread(
        val followUnread: Int,
        val secretaryUnread: Int,
        val trendsUnread: Int,
        val unread: Int
)
