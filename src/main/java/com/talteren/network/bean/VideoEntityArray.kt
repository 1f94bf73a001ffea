/*
 * Adds a VideoEntity list read from the "videos" key to the BaseEntityArray fields.
 */
package com.talteren.network.bean

import com.talteren.network.response.VideoEntity
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 视频列表
 */
class VideoEntityArray : BaseEntityArray(), Serializable {
    @SerializedName("videos")
    var videos: List<VideoEntity> = ArrayList()
}
