package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 直播信息列表
 */
class VideoListInfo : Serializable {
    @SerializedName("count")
    var count: String? = null
        private set

    @SerializedName("start")
    var start: String? = null
        private set

    @SerializedName("next")
    var next: String? = null
        private set
}
