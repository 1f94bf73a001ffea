package com.lorvedor.evlivemodule.net.bean.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor and Gson keeps these
 * defaults for keys missing from the JSON.
 */
class PKPermissionEntity(
        @SerializedName("isShow") val isShow:Boolean = false,

        //规则：pkStatus：： ·0=无pk请求（包括pk被关闭）；·--> 直接准备开始pk
        //·1=主播被邀请方待确认；·--> PK确认框
        //·2=进入门票时间；·--> 准备pk阶段
        //·3=等待超管确定最终名额；·--> loading
        //·4=直播中；·--> pk进行时
        //·5=等待惩罚时间（pk结束但未到可以开播时间）；·--> pk 结束 loading
        //·6=展示惩罚结束动画
        @SerializedName("pkStatus") val pkStatus:String? = null,
        //上报当前直播端的卡顿信息（直播中该值为5，非直播中为0）
        @SerializedName("heartBeatFrequency") val heartBeatFrequency:String? = null,

        //剩余惩罚时间
        @SerializedName("punishTime") val punishTime:String? = null
):Serializable
