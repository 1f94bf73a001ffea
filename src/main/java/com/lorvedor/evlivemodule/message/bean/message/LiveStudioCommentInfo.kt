/*
 * Describes one chat comment in a live room as Gson decodes it from short JSON keys. It carries
 * sender names and an avatar suffix, levels, the comment id and text, the reply target, badges,
 * identity icons, the fan-group type and an anonymity flag. Most text fields default to null,
 * while counters default to zero and flags to false.
 */
package com.lorvedor.evlivemodule.message.bean.message

import com.talteren.network.bean.UUI
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and a
 * decoded comment keeps these defaults for any missing key; for example, lvl becomes "0". lvl, gt,
 * fgt and agt are var and may be changed after decoding. fl is private with no accessor, so only
 * Gson writes it.
 */
class LiveStudioCommentInfo(
        @SerializedName("tp")
        val tp: String? = null,
        @SerializedName("nm")
        val name: String? = null,
        @SerializedName("nk")
        val nickname: String? = null,
        @SerializedName("lg")
        val avatarLinkSuffix: String? = null,//头像后半段
        @SerializedName("vid")
        val vid: String? = null,
        @SerializedName("v")
        val v: String? = null,
        @SerializedName("lvl")
        var lvl: String = "0",
        @SerializedName("vlvl")
        val vlvl: Int = 0,
        @SerializedName("alvl")
        val alvl: Int = 0,
        @SerializedName("cpl")
        val cpl: String? = null,
        @SerializedName("gt")
        var gt: Int = 0,
        // 唯一id，获取点赞、踩信息
        @SerializedName("id")
        val commentId: Int = 0,
        @SerializedName("ct")
        val commentContent: String? = null,
        // 回复目标的userName
        @SerializedName("rnm")
        val replyTargetName: String? = null,
        // 回复目标的Nickname
        @SerializedName("rnk")
        val replyTargetNickname: String? = null,
        @Deprecated(message = "Only used by iOS") // 应该是只有iOS需要，android直接使用uui里即可
        @SerializedName("fl")
        private val fl: String? = null,

        @SerializedName("uuid")
        val uuid: String? = null,
        @SerializedName("nl")
        val nl: Int = 0,

        @SerializedName("tn")
        val tn: String? = null,// 勋章
        @SerializedName("tc")
        val tc: String? = null,
        @SerializedName("fgt") // 0 普通弹幕 1 粉丝 2 新粉
        var fgt: Int = 0,
        @SerializedName("uui")
        val uui: ArrayList<UUI>? = null, // 用户身份图标
        @SerializedName("oar")
        val oar: String? = null, // 粉丝勋章图标 openfans_rank_url
        @SerializedName("agt")
        var agt: Int = 0,
        @SerializedName("uv")
        val uv: Boolean = false,
        @SerializedName("ils")
        val isMysteryMan:Boolean = false//是否匿身
) : Serializable
