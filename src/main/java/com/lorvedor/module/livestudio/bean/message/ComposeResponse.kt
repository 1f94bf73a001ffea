package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 *
 * 使用工具，合成完毕的结果返回
 */
data class ComposeResponse(var isSucess: Boolean, var toolImg: String?, var composeImg: String?, var composeName: String?, var failReason: String?) : Serializable
