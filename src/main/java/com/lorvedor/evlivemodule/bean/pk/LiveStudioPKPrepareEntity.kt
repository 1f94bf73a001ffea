/*
 * Module-internal Gson model of a PK preparation response: PK id, revenge flag, call token,
 * channel, provider type and token expiry times. Both expiry values arrive as strings of epoch
 * seconds, so callers must parse them before comparing them with the clock.
 */
package com.lorvedor.evlivemodule.bean.pk

import com.google.gson.annotations.SerializedName

internal class LiveStudioPKPrepareEntity {
    // 是否是去报仇的pk
    @SerializedName("isRevenge")
    val isRevenge: Boolean = false

    @SerializedName("pkId")
    val pkId: String? = null

    // 主线通话的pk token
    @SerializedName("agoraToken")
    val agoraToken: String? = null

    /*
    * 通话的channel
    * */
    @SerializedName("channel")
    val channel: String? = null

    /*
    * 第三方加速厂商类型
    * */
    @SerializedName("thirdPartType")
    val thirdPartType: String? = null

    /*
    * agoraToken 过期的时间  单位：时间戳（秒）
    * */
    @SerializedName("expireTime")
    val expireTime: String? = null

    /*
    * agora token 提前过期的时间 单位：时间戳（秒）
    * */
    @SerializedName("delayExpireTime")
    val delayExpireTime: String? = null
}
