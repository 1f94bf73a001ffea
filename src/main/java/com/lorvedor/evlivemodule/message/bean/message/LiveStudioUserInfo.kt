/*
 * Holds one live-room user's profile decoded by Gson from short JSON keys: name, avatar, several
 * level codes, the UUI list and an UpManager entry. Level fields such as lvl, vlvl, alvl and nl
 * are strings that default to "0". Only lvl, gt and agt are var, so they can be changed after
 * decoding, while the rest stay fixed.
 */
package com.lorvedor.evlivemodule.message.bean.message

import com.talteren.network.bean.UUI
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * fgt is the only constructor parameter without a default, so code that builds this object
 * directly must always pass it.
 */
class LiveStudioUserInfo(
        @SerializedName("v")
        private val isVip: String = "0",//是否VIP: 1 为VIP 0 非VIP
        @SerializedName("nm")
        val name: String? = null,// 用户名
        @SerializedName("nk")
        val nickname: String? = null,
        @SerializedName("lg")
        val avatar: String? = null,//头像
        @Deprecated(message = "暂不支持干啥的，wiki 未描述")
        @SerializedName("cost")
        val cost: String? = null,
        @SerializedName("lvl")
        var lvl: String = "0",//等级
        @SerializedName("vlvl")
        val vlvl: String = "0",// 认证的VIP等级
        @SerializedName("alvl")
        val alvl: String = "0",// 认证大咖等级
        @SerializedName("gt")
        var gt: String? = null,// 虚拟身份
        @SerializedName("uiid")// 用户虚拟id，是用户被淘汰或者主播被禁播后换的新的id， 仅显示用
        val uiid: String? = null,
        @SerializedName("nl")//默认为0 贵族 0：普通用户，1-7 贵族用户 8：贵族专属 9：入场动画陪伴用户（不显示入场动画了）
        val nl: String = "0",
        @SerializedName("ils")
        val ils: Boolean = false,//是否是直播中 false直播中 true不在直播中
        @SerializedName("fgt")
        val fgt: Int,
        @SerializedName("uui")
        val uui: ArrayList<UUI>? = null,
        @SerializedName("vcc")
        val vcc: String? = null,//球衣号
        @SerializedName("agt")
        var agt: Int = 0,
        @SerializedName("uv")
        val uv: Boolean = false,// 是否是大V用户（红v）
        @SerializedName("up")
        val up: UpManager? = null,//榜单数据显示：用户的财富等级{lv：0，icon:""},

) : Serializable {
    /**
     * Lists every property except the deprecated cost; the non-null string fields are wrapped in
     * single quotes.
     */
    override fun toString(): String {
        return "LiveStudioUserInfo(" +
                "isVip='$isVip', " +
                "name=$name, " +
                "nickname=$nickname, " +
                "avatar=$avatar, " +
                "lvl='$lvl', " +
                "vlvl='$vlvl', " +
                "alvl='$alvl', " +
                "gt=$gt, " +
                "uiid=$uiid, " +
                "nl='$nl', " +
                "ils=$ils, " +
                "fgt=$fgt, " +
                "uui=$uui, " +
                "vcc=$vcc, " +
                "agt=$agt, " +
                "uv=$uv, " +
                "up=$up)"
    }

    fun isVip(): String {
        return isVip
    }

    /**
     * Only the exact text "1" gives true; "0", "true", " 1" or any other value gives false.
     */
    fun isVip_2(): Boolean {
        // 后台以 "1" 表示 true
        return isVip == "1"
    }
}
