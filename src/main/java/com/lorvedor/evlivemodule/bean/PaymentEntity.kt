/*
 * Gson model of a room's payment details, also Java-Serializable; showTicket maps to the mutable
 * isSupportTicket flag and ecoin to balance.
 */
package com.lorvedor.evlivemodule.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PaymentEntity : Serializable {
    @SerializedName("ticket")
    val ticket: String? = null

    @SerializedName("useTicket")
    val useTicket: String? = null

    @SerializedName("ticketSharlUrl")
    val ticketSharlUrl: String? = null

    @SerializedName("showTicket")
    var isSupportTicket: Boolean = false

    @SerializedName("price")
    val price: String? = null

    @SerializedName("ecoin")
    val balance: String? = null
}
