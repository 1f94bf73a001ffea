package com.lorvedor.module.immodule.bean

/**
 * 我的群列表（实体类）
 */
@Deprecated("")
data class MessageGroupListResponse(
    val count: Int,
    var groups: ArrayList<Group>? = null
)
