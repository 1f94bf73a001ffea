/*
 * Gson-mapped Serializable wrapper holding one nullable list of RankNum entries, each a type and a
 * count.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class RoomRank : Serializable {
    @SerializedName("rankNum")
    val rankNum: ArrayList<RankNum>? = null
}
