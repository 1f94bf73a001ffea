/*
 * Request body that Gson serializes with a fixed awardType of 1.
 */
package com.brivatix.network.body

import com.google.gson.annotations.SerializedName

/**
 * 描述：获取中奖列表 body
 */
class GetAwardListBody {

    @SerializedName("awardType")
    private val awardType = 1
}
