/*
 * Holds one Alipay recharge order number, which stays null until assigned.
 */
package com.talteren.network.bean.pay

import java.io.Serializable

class AlipayOrderEntity : Serializable {
    //支付宝充值订单号
    var order: String? = null
}
