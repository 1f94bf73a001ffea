package com.talteren.network.bean.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * describe :  PK前获取的配置信息
 */
class PKStatEntity(
    @SerializedName("mode")
    val mode: Int = 0,
    @SerializedName("delayTime")
    val delayTime: String = "0",
    @SerializedName("pk")
    val pk: PKEntity? = null,
    @SerializedName("revenge")
    val revenge: PKEntity? = null
) : Serializable
