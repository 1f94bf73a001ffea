/*
 * Gson model for one ranking list, with paging values count, next and start kept as strings, and
 * its entries in list.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class RankListEntity : Serializable {
    @SerializedName("next")
    var next: String? = null
        private set

    @SerializedName("start")
    var start: String? = null
        private set

    @SerializedName("count")
    var count: String? = null
        private set

    @SerializedName("list")
    var list: ArrayList<RankListItemEntity>? = null
        private set
}
