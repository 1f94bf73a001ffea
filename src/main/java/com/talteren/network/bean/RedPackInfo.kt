/*
 * Gson-mapped Serializable red-pack summary whose getNumber, totalValue and count are all nullable
 * strings, so callers must parse them to get numbers.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RedPackInfo : Serializable {
    @SerializedName("getNumber")
    var getNumber: String? = null

    @SerializedName("totalValue")
    var totalValue: String? = null

    @SerializedName("count")
    var count: String? = null
}
