/*
 * Gson-mapped Serializable share payload with a title, a descript, an integer type and an integer
 * isVideo read from is_video.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ShareEntity : Serializable {
    /**
     * These constant key strings with EL prefixes can be used without an instance.
     */
    companion object {
        const val SHARE_EL_NAME = "ELName"
        const val SHARE_EL_SEARCH_ID = "ELSearchID"
        const val SHARE_EL_TIME = "ELTime"
        const val SHARE_EL_TITLE = "ELTitle"
    }

    @SerializedName("title")
    var title: String? = null

    @SerializedName("descript")
    var descript: String? = null

    /**
     * Type defaults to zero when the JSON omits it.
     */
    @SerializedName("type")
    var type = 0

    @SerializedName("is_video")
    var isVideo = 0

    /**
     * Each constant pairs an integer code with a note string; only SHARE_TYPE_SCREEN_VIDEO has a
     * non-empty note, and both properties are var, so they can be changed at runtime.
     */
    enum class ShareEntityType(var type: Int, var note: String) {
        SHARE_TYPE_ACTIVITY(9, ""),
        SHARE_TYPE_INVITE_FRIEND(12, ""),
        SHARE_TYPE_MINE_VIDEO(14, ""),
        SHARE_TYPE_LIVE_PROMOTION(15, ""),
        SHARE_TYPE_TICKET(16, ""),
        SHARE_TYPE_SCREEN_VIDEO(20, "录屏截屏");
    }
}
