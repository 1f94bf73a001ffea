/*
 * Holds names, a noble level and three show or stealth flags; fields default to null, 0 or false.
 */
package com.lorvedor.module.livestudio.bean.message

import java.io.Serializable

class NobleOpenMessageEntity : Serializable {
    var name: String? = null
    var nickname: String? = null
    var noble_level: Int = 0
    var noble_name: String? = null
    var isRoom_show: Boolean = false
    var isList_stealth: Boolean = false
    var isLive_stealth: Boolean = false
}
