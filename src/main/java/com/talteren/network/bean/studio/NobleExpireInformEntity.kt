/*
 * Gson-mapped noble expiry notice; both fields stay publicly writable after parsing.
 */
package com.talteren.network.bean.studio

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class NobleExpireInformEntity :Serializable{
    @SerializedName("isInform")
    var isInform=false

    @SerializedName("expire_day")
    var expire_day=0
}
