/*
 * Holds one live-stream entry deserialized by Gson, and it can be passed on through Java
 * serialization because it implements Serializable. JSON keys match the property names unless
 * @SerializedName maps them, as recommend_hot_type maps to recommendHotType. Most properties have
 * private setters, so other Kotlin code can read them but cannot assign them. videoItemType,
 * logo_thumb, nickname, thumb, name, title, is_movie, rp_etime, recommendHotType, is_pk and
 * recommendLabel stay publicly writable.
 */
package com.talteren.network.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 直播信息实体
 * **/
class VideoEntity : Serializable {
    var videoItemType: Int = 0
    var vid: String? = null
        private set
    var logo_thumb: String? = null
    var nickname: String? = null
    var new_imuser: String? = null
        private set
    var watching_count: Int = 0
        private set
    var watch_count: Int = 0
        private set
    var location: String? = null
        private set
    var payment: Boolean = false
        private set
    var topic_id: Int = 0
        private set
    var living: Int = 0
        private set
    var play_url: String? = null
        private set
    var share_url: String? = null
        private set
    var thumb: String? = null
    var name: String? = null
    var title: String? = null
    var chat_server_ip: String? = null
        private set
    var chat_server_port: String? = null
        private set
    var watchid: Int = 0
        private set
    var logourl: String? = null
        private set
    var living_status: Int = 0
        private set
    var bgpic: String? = null
        private set
    @SerializedName("is_movie")
    var is_movie: Boolean = false
    var live_start_time: String? = null
        private set
    var live_stop_time: String? = null
        private set
    /**
     * This Long sits beside the live_stop_time string and defaults separately: 0 here, null there.
     */
    var live_stop_time_span: Long = 0
        private set
    var gps: Int = 0
        private set
    var gps_latitude: Float = 0.toFloat()
        private set
    var gps_longitude: Float = 0.toFloat()
        private set
    var mode: Int = 0
        private set
    var live_start_time_span: Long = 0
        private set
    var followed: Int = 0
        private set
    var sentTimeLength: Long = 0
        private set
    var comment_count: Int = 0
        private set
    var like_count: Int = 0
        private set
    var liveIconType: Int = 0
        private set
    var password: String? = null
        private set
    var dislike: Int = 0
        private set
    var share_thumb_url: String? = null
        private set
    /**
     * Unlike the other numeric fields this one is nullable, so a missing key leaves null instead
     * of 0, and callers must handle null before doing arithmetic.
     */
    var rp_etime: Long? = null
    var vc_enabled: Int = 0
        private set
    var recommend: Int = 0
        private set
    /**
     * Binds the snake_case JSON key recommend_hot_type to this camelCase property.
     */
    @SerializedName("recommend_hot_type")
    var recommendHotType: Int = 0
    var recommend_type: String? = null
        private set
    var pinned: Int = 0 // 判断直播活动是否在置顶
        private set
    var living_device: String? = null
        private set
    var is_robot_video: Boolean = false//是否是机器人的视频
        private set
    var channel_id: String? = null//频道ID
        private set
    var tad: Int = 0
        private set
    var is_pk: Boolean = false
    var extra: String? = null
        private set
    var is_solo_waiting: Boolean = false//是否在等待pk
        private set
    var accompany: Int = 0 // 伴侣直播
        private set
    var vip: Int = 0 // vip 直播间
        private set
    var protocol: String? = null
        private set
    var network_type: String? = null
        private set
    var permission: Int = 0
        private set
    var hcs_ip: String? = null
        private set
    var hcs_port: String? = null
        private set
    var port: Int = 0
        private set
    var anchor_mall: String? = null
        private set
    var duration: Int = 0
        private set

    var status: Int = 0
        private set

    /**
     * This val is initialized to true and has no setter, so a freshly constructed entity reports
     * true to Kotlin code.
     */
    val hasData: Boolean = true

    var like: Int = 0
        private set
    @SerializedName("recommend_name")
    var recommendLabel: String? = null//推荐标签名称
    var remarks: String? = null
        private set

    /**
     * The default is the string "0", not a Boolean, and Kotlin code cannot reassign it.
     */
    val horizontal: String = "0"
    /**
     * Starts at -1 rather than 0, so a real 0 can be told apart from the default.
     */
    val distance: Int = -1
}
