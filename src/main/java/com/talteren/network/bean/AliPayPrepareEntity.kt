/*
 * Holds Gson-parsed cash-out data: account user, real name, today's cash-out flag and total, all
 * as nullable strings defaulting to null.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AliPayPrepareEntity : Serializable {
    @SerializedName("ali_user")
    var aliUser: String? = null

    @SerializedName("real_name")
    var realName: String? = null

    @SerializedName("cashout_today_enable")
    var cashOutTodayEnable: String? = null

    @SerializedName("total_cashout")
    var totalCashOut: String? = null
}
