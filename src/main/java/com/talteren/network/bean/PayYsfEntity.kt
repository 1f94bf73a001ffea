/*
 * Pairs an order id with an AppPayRequest; both may be null.
 */
package com.talteren.network.bean

import java.io.Serializable

class PayYsfEntity(
    // 订单号
    var orderId: String?,
    var appPayRequest: AppPayRequest?
) : Serializable
