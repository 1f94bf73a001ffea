/*
 * Holds base settings parsed from JSON: a gift id, a barrage cost text and several URLs. As a data
 * class, its equality and copy cover all six properties.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NewBaseInfoEntity(
    @SerializedName("audienceDescUrl")
     var audienceDescUrl: String,
    @SerializedName("thumbsUpGiftId")
     var thumbsUpGiftId: Int,
    @SerializedName("viewPrivilegesUrl")
     var viewPrivilegesUrl: String?,
    @SerializedName("barrageCostStr")
     var barrageCostStr: String?,
    var dailyRechargeUrl: String?,
    var firstRechargeDescUrl: String?
) : Serializable {

}
