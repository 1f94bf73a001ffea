/*
 * Serializable list response that Gson fills with a count, stream entries, HotUser entries, and
 * start and next strings, all with private setters.
 */
package com.talteren.network.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * 直播信息列表实体
 * **/
class VideoListInfo:Serializable{
    @SerializedName("count")
    var count:String? = null
        private set
    /**
     * Takes the array from either the videos key or the list key.
     */
    @SerializedName(value = "videos",alternate = ["list"])
    var videos:ArrayList<VideoEntity>? = null
        private set
    @SerializedName("users")
    var users: ArrayList<HotUser>? = null
        private set
    @SerializedName("start")
    var start: String? = null
        private set
    @SerializedName("next")
    var next : String? = null
        private set
}
