/*
 * Mutable holder whose three strings start null and stp starts at 0.
 */
package com.lorvedor.module.livestudio.bean.message

class ShutupMsgEntity {
    var ct: String? = null
    var nk: String? = null
    var nm: String? = null
    var stp: Int = 0
}
