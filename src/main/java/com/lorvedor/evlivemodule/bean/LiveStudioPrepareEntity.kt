/*
 * Gson model of the live-room preparation response: playback address, orientation, live, PK and
 * manager states, stream id, mode and payment details. Keys absent from the JSON leave the
 * declared null or false defaults.
 */
package com.lorvedor.evlivemodule.bean

import com.google.gson.annotations.SerializedName

class LiveStudioPrepareEntity {
    /*
    * 鉴权方式
    */
    @SerializedName("permission")
    val permission: String? = null

    /*
     * 播流域名
     */
    @SerializedName("playUrl")
    val playUrl: String? = null

    /*
     * 横竖屏设置
     */
    @SerializedName("horizontal")
    val horizontal: String? = null

    /*
     * 是否在线
     */
    @SerializedName("living")
    val isLiving: Boolean = false

    /*
     * 是否在PK中
     */
    @SerializedName("pk")
    val isPK: Boolean = false

    /*
     * 是否管理员
     */
    @SerializedName("manager")
    val isManager: Boolean = false

    /*
     * 拉流id
     */
    @SerializedName("vid")
    val vid: String? = null

    /**
     * The nested owner object is parsed into AnchorInfo using that class's own key mapping.
     */
    @SerializedName("owner")
    val anchorInfo: AnchorInfo? = null

    /**
     * 直播模式
     */
    @SerializedName("mode")
    val mode: String? = null

    /**
     * 付费相关信息
     */
    @SerializedName("payInfo")
    val payInfo: PaymentEntity? = null
}
