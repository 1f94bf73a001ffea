/*
 * Video switch message; Gson fills vid from new_vid and price from price, and Serializable allows
 * Java serialization of it.
 */
package com.lorvedor.module.livestudio.bean.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VideoSwitchEntity : Serializable {
    @SerializedName(value = "new_vid")
    var vid: String? = null

    @SerializedName(value = "price")
    var price: Int = 0
}
