package com.lorvedor.module.livestudio.bean.message

/**
 * count is stored on its own and is not checked against list.size.
 */
data class MessageGroupList(
    val count: Int,
    val list: List<MessageItem>
)
