package com.lorvedor.evlivemodule.message.bean.message

import com.lorvedor.evlivemodule.message.bean.message.enums.LiveActionStatus
import com.lorvedor.evlivemodule.message.bean.message.enums.LiveStatus
import com.lorvedor.evlivemodule.message.bean.message.enums.VideoType
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 监播时候消息
 */
class LiveStudioRealTimeInfo(
        @SerializedName("wc")
        val watchCount: Int = 0,// 累计看播人次
        @SerializedName("wic")
        val watchingUserCount: Int = 0,// 监播人数
        @SerializedName("lc")
        val likeCount: Int = 0,// 点赞数
        @SerializedName("rr")
        val riceBallCount: Long = 0,// 饭团总数量
        @SerializedName("arr")
        val riceBallCountForCurrentLive: Long = 0,// 本场直播获得的饭团量
        @SerializedName("alp")
        val alp: Int = 0,

        /** 视频类型, 直播 or 点播 */
        var videoType: VideoType = VideoType.UNKNOWN,

        /** 直播行为状态 */
        var liveActionStatus: LiveActionStatus = LiveActionStatus.UNKNOWN,

        var liveStatus: LiveStatus = LiveStatus.UNKNOWN,

        ) : Serializable
