package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 *
 * 开关状态返回
 */
data class BooleanBean(var data: Boolean) : Serializable
