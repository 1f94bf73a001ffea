/*
 * Holds a Gson-parsed exchange result: the balance, read from the JSON key ecoinBalance, and the
 * order id.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

//兑换实体
class AccountTransferEntity : Serializable {
    @SerializedName("ecoinBalance")
    val balance : String? = null//账户当前余额

    @SerializedName("orderId")
    val orderId: String? = null //订单id

}
