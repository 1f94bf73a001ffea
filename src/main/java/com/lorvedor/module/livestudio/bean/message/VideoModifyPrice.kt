/*
 * Price-change message for a video; Gson maps new_price to currentPrice and old_price to
 * originPrice, and toString prints all three values.
 */
package com.lorvedor.module.livestudio.bean.message

import com.google.gson.annotations.SerializedName

class VideoModifyPrice {
    /**
     * 需要换成的购票价格
     */
    @SerializedName(value = "new_price")
    var currentPrice: Long = 0

    /**
     * 原购票价格
     */
    @SerializedName(value = "old_price")
    var originPrice: Long = 0

    /**
     * Without an annotation, Gson reads this from the key vid.
     */
    var vid: String? = null


    override fun toString(): String {
        return ("VideoModifyPrice{" +
                "currentPrice=" + currentPrice +
                ", originPrice=" + originPrice +
                ", vid='" + vid + '\'' +
                '}')
    }
}
