package com.lorvedor.module.immodule.bean

/**
 * 删除互动消息
 */
data class DeleteInteractive(var position: Int, var deleteSuccess: Boolean)
