package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

/**
 * One bench seat: its number and, when taken, who sits on it.
 */
class GrabBenchList : Serializable {
    // 座位号
    var no: Int = 0
    var name: String? = null
    var logoUrl: String? = null
    // 是否有人
    var hasUser: Boolean = false
}
