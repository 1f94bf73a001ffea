package com.lorvedor.evlivemodule.net.bean.pk

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @describe pk 指定主播 关注实体
 *
 */
class PkDesignateAnchorEntity(
        //ID
        @SerializedName("name") val name:String? = null,
        //昵称
        @SerializedName("nickname") val nickname:String? = null,
        //头像
        @SerializedName("logoUrl") val avatar:String? = null,
        //性别
        @SerializedName("gender") val gender:String? = null,
        //等级
        @SerializedName("anchorLevel") val anchorLevel:String = "0",
        @SerializedName("fansCount") val fansCount:String = "0",

        // 开始时间：以时间戳显示，无则无需显示；
        @SerializedName("queueTime") val queueTime:Long = 0
) : Serializable
