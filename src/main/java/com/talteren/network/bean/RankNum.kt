/*
 * Gson-mapped Serializable pair of a type and a count, both kept as nullable strings.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RankNum : Serializable {
    @SerializedName("type")
    val type: String? = null

    @SerializedName("count")
    val count: String? = null
}
