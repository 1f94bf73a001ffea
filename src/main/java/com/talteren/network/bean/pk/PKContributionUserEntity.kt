/*
 * One user's contribution entry in a PK ranking: identity, avatar, two level tiers, guard type and
 * level, a score kept as a string, and live and list stealth flags.
 */
package com.talteren.network.bean.pk

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PKContributionUserEntity (
        //用户名
        @SerializedName("name")
        val name: String,
        //用户昵称
        @SerializedName("nickname")
        val nickname: String,
        //头像
        @SerializedName("logoUrl")
        val logoUrl: String,
        //贵族等级 1-8
        @SerializedName("vipLevel")
        val vipLevel: Int,
        //vip等级 1-6
        @SerializedName("nobelLevel")
        val nobelLevel: Int,
        //贡献值
        @SerializedName("score")
        val score: String,
        //守护类型
        @SerializedName("guardianType")
        val guardianType: Int,//1-月守护 2-年守护
        //守护等级
        @SerializedName("guardianLevel")
        val guardianLevel: Int,
        //直播是否隐身
        @SerializedName("liveStealth")
        val liveStealth: Boolean,
        //列表是否隐身
        @SerializedName("listStealth")
        val listStealth: Boolean
) : Serializable {
    /**
     * Lists every field by name for logging; string fields are quoted, while numbers and flags are
     * not.
     */
    override fun toString(): String {
        return "PKContributionUserEntity(name='$name', nickname='$nickname', logoUrl='$logoUrl', vipLevel=$vipLevel, nobelLevel=$nobelLevel, score='$score', guardianType=$guardianType, guardianLevel=$guardianLevel, liveStealth=$liveStealth, listStealth=$listStealth)"
    }

    /**
     * Gson uses a no-arg constructor when one exists, so fields missing from the JSON keep these
     * placeholders: empty strings, -1 for both levels and both guard fields, and false for both
     * stealth flags.
     */
    constructor() : this("", "", "", -1, -1, "", -1, -1, false, false)

}
