package com.lorvedor.module.livestudio.view

/**
 * 回复数据
 */
class ReplyInfo(
    val replyName: String?,
    val replyNickname: String?,
    val commentId: String? = null
)
