package com.talteren.network.util

/**
 * 待移出
 */
@Deprecated(message = "待移出")
object AudienceInfoUtils {
    //g币数量
    var gCoin: Long = 0

    //d币数量
    var dCoin: Long = 0

    //等级
    var nobleLevel: Int = 0

    //是否是充值送币
    var isRechargeAward: Boolean = false

}
