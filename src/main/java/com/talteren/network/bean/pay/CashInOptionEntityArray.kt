/*
 * Pairs a scale factor with the recharge options; the list stays null until set.
 */
package com.talteren.network.bean.pay

import java.io.Serializable

class CashInOptionEntityArray : Serializable {
    var scale = 0f
    var optionlist: ArrayList<CashInOptionEntity>? = null
}
