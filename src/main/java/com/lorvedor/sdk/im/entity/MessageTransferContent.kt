/*
 * Holds a transfer's amount, currency code and order id. It has no toString, so EVIMMessageEntity
 * prints it by identity.
 */
package com.lorvedor.sdk.im.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageTransferContent : Serializable {

    @SerializedName("amount")
    var amount: Int? = null /** 转账金额 */

    @SerializedName("currency")
    var currency: Int? = null /** 货币类型 */

    @SerializedName("orderId")
    var orderId: String? = null /** 转账订单id */
}
