/*
 * Gson-mapped record of nickname, noble name and level, name and a status flag; absent keys keep
 * 0, false or null.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VipEntity : Serializable {
    
    @SerializedName("nickname")
    var nickname: String? = null
    @SerializedName("noble_name")
    var nobleName: String? = null
    @SerializedName("status")
    var status: Boolean = false
    @SerializedName("noble_level")
    var nobleLevel: Int = 0
    @SerializedName("name")
    var name: String? = null
}
