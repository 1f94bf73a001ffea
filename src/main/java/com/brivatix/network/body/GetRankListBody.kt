/*
 * Rank-list request body: callers set type and uid, while paging is fixed.
 */
package com.brivatix.network.body

import com.google.gson.annotations.SerializedName

/**
 * 描述：获取排名列表 body
 */
class GetRankListBody {

    @SerializedName("type")
    var type: String? = null

    @SerializedName("uid")
    var uid: String? = null

    /**
     * Private vals, so each request asks for 20 entries from offset 0.
     */
    @SerializedName("count")
    private val count = "20"

    @SerializedName("start")
    private val start = "0"
}
