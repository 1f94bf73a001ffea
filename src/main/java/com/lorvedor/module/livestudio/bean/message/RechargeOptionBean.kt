package com.lorvedor.module.livestudio.bean.message

/**
 * 充值选项
 */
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
    var lotteryTime: Int,
)
