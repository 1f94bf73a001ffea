package com.valvivio.video.mvp.bean

data class MessageGroupList(
        val count: Int,
        val list: List<MessageItem>
)
