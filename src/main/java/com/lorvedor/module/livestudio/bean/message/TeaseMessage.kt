package com.lorvedor.module.livestudio.bean.message

/**
 * description:逗逼消息
 */
data class TeaseMessage(var type: Int, var message: String)
