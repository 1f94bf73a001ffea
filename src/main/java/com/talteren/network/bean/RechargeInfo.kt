/*
 * Serializable recharge option whose eight constructor properties hold integer amounts and ids,
 * nullable text fields, and an optional list of RechargeAward entries.
 */
package com.talteren.network.bean

import java.io.Serializable
import java.util.ArrayList

class RechargeInfo(
        var detailList: ArrayList<RechargeAward>?,
        var ecoin: Int,
        var markDesc: String?,
        var optionId: Int,
        var price: Int,
        var rechargeOptionId: String?,
        var rmb: String?,
        var valueDesc: String?) : Serializable
