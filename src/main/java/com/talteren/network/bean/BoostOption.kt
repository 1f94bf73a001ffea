package com.talteren.network.bean

import java.io.Serializable

/**
 * A wish boost option of the server configuration (kept and stored as JSON).
 */
class BoostOption : Serializable {
    var type: Int = 0
    var value: Int = 0 // 0 marks the take-it-all option
}
