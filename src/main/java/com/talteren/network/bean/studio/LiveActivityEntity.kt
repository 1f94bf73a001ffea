/*
 * One activity entry filled by Gson from JSON; StudioEntity holds two lists of these, for the main
 * entries and the bottom bar.
 */
package com.talteren.network.bean.studio

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 直播间的活动入口
 */
class LiveActivityEntity : Serializable {
    @SerializedName("thumb")
    var thumb: String? = null//活动图标
        private set
    @SerializedName("title")
    var title: String? = null//活动标题
        private set
    @SerializedName("h5")
    var h5: String? = null
        private set
}
