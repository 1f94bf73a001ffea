package com.talteren.network.bean.studio

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Stays false when the key is absent.
 */
class SuperLotteryEntity :Serializable {
    @SerializedName("isExplosion")
    var isExplosion=false
}
