package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Groups two RankListEntity lists, income and consume, that are parsed from one response; either
 * one is null if its key is missing.
 */
class RankListInfo : Serializable {
    @SerializedName("income")
    var income: RankListEntity? = null
        private set

    @SerializedName("consume")
    var consume: RankListEntity? = null
        private set
}
