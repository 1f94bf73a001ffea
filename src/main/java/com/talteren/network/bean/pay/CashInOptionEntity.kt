/*
 * One recharge option: its amounts, platform and device codes, store product ID, a pinned code and
 * a mutable checked flag for selection.
 */
package com.talteren.network.bean.pay

import java.io.Serializable

class CashInOptionEntity(
    var rmb: Int = 0,
    var ecoin: Int = 0,
    var free: Int = 0,
    var active: Int = 0,
    var platform: Int = 0, //平台,0所有平台,1ios,2android
    var device: Int = 0,  //设备,0所有设备,1iPhone,2iPad,3Android
    var productid: String? = null,  //内购ID
    var isChecked: Boolean = false,
    var pinned: Int = 0
) : Serializable {
    var isFirstTopUp = false

    /**
     * Kotlin names the setter of isChecked setChecked, so this adds a Java-style setIsChecked that
     * does the same.
     */
    fun setIsChecked(checked: Boolean) {
        isChecked = checked
    }
}
