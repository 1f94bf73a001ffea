package com.talteren.network.bean

import java.io.Serializable

/**
 * One award of a recharge option.
 */
class RechargeAward : Serializable {
    var iconUrl: String? = null
    var number: Int = 0
    var description: String? = null
    var title: String? = null
}
