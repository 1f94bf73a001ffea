/*
 * Gson-mapped Serializable red-pack record holding a value and time as strings, a RedPackInfo
 * summary, and an optional list of RedPackUser openers.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class PopularRedPackUser : Serializable {
    @SerializedName("value")
    var value: String? = null

    @SerializedName("redpackInfo")
    var redPackInfo: RedPackInfo? = null

    @SerializedName("time")
    var time: String? = null

    @SerializedName("openList")
    var openList: ArrayList<RedPackUser>? = null
}
