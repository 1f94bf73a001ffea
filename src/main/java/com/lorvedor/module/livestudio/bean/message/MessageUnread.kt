package com.lorvedor.module.livestudio.bean.message

/**
 * unread is its own field; nothing here ties it to the other three counts.
 */
data class MessageUnread(
    val followUnread: Int,
    val secretaryUnread: Int,
    val trendsUnread: Int,
    val unread: Int
)
