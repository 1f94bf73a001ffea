/*
 * Module-internal Gson model of a PK start response: ids, start and end times, win counts and
 * names for both sides, room vids, heartbeat frequency and delayed end times. Every time and count
 * arrives as a string, so consumers must convert it, and missing keys leave null.
 */
package com.lorvedor.evlivemodule.bean.pk

import com.google.gson.annotations.SerializedName

internal class LiveStudioPKStartEntity {
    /**
     * Not annotated, so Gson matches the JSON key pkStatus; it is also the only mutable field
     * here.
     */
    var pkStatus: String? = null

    /*
    * 运营修改pk分数 后端出设置
    * */
    @SerializedName("hidePk")
    val hidePk: Boolean = false

    /*
    * PK id
    * */
    @SerializedName("pkId")
    val pkId: String? = null

    /*
    * pk 开始时间
    * */
    @SerializedName("startTime")
    val startTime: String? = null

    /*
    * pk 主播端时间
    * */
    @SerializedName("mainEndTime")
    val mainEndTime: String? = null

    /*
    * 我方 winGame 场次
    * */
    @SerializedName("yourWinNum")
    val yourWinNum: String? = null

    /*
    * 对方 winGame 场次
    * */
    @SerializedName("otherSideWinNum")
    val otherSideWinNum: String? = null

    /*
    * 我方name
    * */
    @SerializedName("nameYou")
    val nameYou: String? = null

    /*
    * 对方 name
    * */
    @SerializedName("nameOtherSide")
    val nameOtherSide: String? = null

    /**
     * 对方直播间live space id
     */
    @SerializedName("otherSideVid")
    val otherSideVid: String? = null

    /**
     * 我的直播间live space id
     */
    @SerializedName("yourVid")
    val yourVid: String? = null

    /*
    * 是否是去报仇的pk
    * */
    @SerializedName("isRevenge")
    val isRevenge: Boolean = false

    /*
    * pk 结束时间
    * */
    @SerializedName("endTime")
    val endTime: String? = null

    /*
    * 主播心跳频率 /s
    * */
    @SerializedName("heartBeatFrequency")
    val heartBeatFrequency: String? = null

    @SerializedName("pkGuessEndTime")
    val pkGuessEndTime: String? = null

    /*
    * pk 主播提前挂断的时间
    * */
    @SerializedName("delayMainEndTime")
    val delayMainEndTime: String? = null

    /**
     * Delayed counterpart of endTime, kept as the raw string like every other time in this class.
     */
    @SerializedName("delayEndTime")
    val delayEndTime: String? = null
}
