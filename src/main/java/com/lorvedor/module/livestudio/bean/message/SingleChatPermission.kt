package com.lorvedor.module.livestudio.bean.message

/**
 * 私聊权限
 */
data class SingleChatPermission(
    var allow: Boolean,
    var reason: String,
    var needEcoin: Int
)
