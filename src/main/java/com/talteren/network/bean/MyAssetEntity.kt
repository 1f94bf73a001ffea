package com.talteren.network.bean

import java.io.Serializable

/**
 * Open for subclassing; every amount is a Long defaulting to 0.
 */
open class MyAssetEntity : Serializable {
    //金币
    var barley: Long = 0
    // 赚麦粒 永久
    var accumbarley : Long = 0
    //大米
    var riceroll: Long = 0
    // 赚大米
    var accumriceroll : Long = 0
    ////用户id
    var uid: Long = 0
    //点点
    var ecoin: Long = 0
    //赚点点
    var accumecoin : Long=0
    //花费点点
    var costecoin : Long=0
    //现金余额
    var cash: Long = 0
    //只返回的是int类型的数  0 不可提现  1可以提现
    var cashstatus = 0
    //每日提现可以提现的次数
    var limitcash = 0

    /**
     * Values for cashstatus: 0 blocks withdrawal, 1 allows it.
     */
    companion object {
        /**
         * 是否可以提现,0：不可以，1：可以
         */
        const val CASH_STATUS_DISABLED = 0
        const val CASH_STATUS_ENABLED = 1
    }
}
