package com.talteren.network.bean

import java.io.Serializable

/**
 * One user who opened a red envelope, and what they got.
 */
class RedPackUser : Serializable {
    var logourl: String? = null
    var name: String? = null
    var nickname: String? = null
    var value: Int = 0
    var best: Boolean = false
    var time: String? = null
    var liveStealth: Boolean = false
}
