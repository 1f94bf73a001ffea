/*
 * Converts the raw string codes that Gson reads from the "lv" and "st" keys into enums, and no
 * setter exists for either code. The lv code drives two views: "0" gives PLAYBACK and END, and "1"
 * gives LIVING in both. Any other value, null included, maps to UNKNOWN.
 */
package com.lorvedor.evlivemodule.message.bean.message

import com.lorvedor.evlivemodule.message.bean.message.enums.LiveActionStatus
import com.lorvedor.evlivemodule.message.bean.message.enums.LiveStatus
import com.lorvedor.evlivemodule.message.bean.message.enums.VideoType
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * lv --> String; //视频类型(0-回放 1-直播)
 * st --> String; //直播行为状态(0 - 正常 1 - 未开播 2 - 分享)
 */
class STI(
    @SerializedName("lv")
    private val lv:String? = null,

    @SerializedName("st")
    val st:String? = null
):Serializable {
    fun getVideoType():VideoType{
        return when (lv) {
            "0" -> VideoType.PLAYBACK
            "1" -> VideoType.LIVING
            else -> VideoType.UNKNOWN
        }
    }

    /**
     * Only the exact strings "0", "1" and "2" are recognised, so a padded " 1" or a numeric form
     * such as "01" yields UNKNOWN.
     */
    fun getLiveActionStatus():LiveActionStatus{
        return when (st) {
            "0" -> LiveActionStatus.NORMAL
            "1" -> LiveActionStatus.INACTIVE
            "2" -> LiveActionStatus.SHARING
            else -> LiveActionStatus.UNKNOWN
        }
    }

    fun getLiveStatus():LiveStatus{
        return when (lv) {
            "0" -> LiveStatus.END
            "1" -> LiveStatus.LIVING
            else -> LiveStatus.UNKNOWN
        }
    }
}
