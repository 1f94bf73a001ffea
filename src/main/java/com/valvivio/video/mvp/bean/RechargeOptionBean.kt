/*
 * Mutable record used as each optionlist element of RechargeBean: eight integer fields plus
 * currency and productid strings.
 */
package com.valvivio.video.mvp.bean

data class RechargeOptionBean(
        var id: Int,
        var rmb: Int,
        var ecoin: Int,
        var free: Int,
        var active: Int,
        var platform: Int,
        var device: Int,
        var currency: String,
        var productid: String,
        var lotteryTime: Int
)
