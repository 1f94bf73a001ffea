/*
 * Describes the user linked to the host by mic, as Gson reads it from the micConnectUser key of
 * StudioEntity. Unlike most beans here, every field has a public setter, so app code may change
 * values after parsing.
 */
package com.talteren.network.bean.studio

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LiveMicEntity : Serializable {
    @SerializedName("name")
    var name: String? = null
    @SerializedName("nickname")
    var nickname: String? = null
    @SerializedName("logoUrl")
    var logoUrl: String? = null
    @SerializedName("level")
    var level: Int = 0               // 财富等级
    @SerializedName("vipLevel")
    var vipLevel: Int = 0        // vip等级
    @SerializedName("anchorLevel")
    var anchorLevel: Int = 0     // 主播等级
    @SerializedName("isLiveStealth")
    var isLiveStealth: Boolean = false // 是否直播隐身
    /**
     * Nested object; stays null when the JSON has no guildTag key.
     */
    @SerializedName("guildTag")
    var guildTag: GuildUserInfoEntity?=null // 公会标签
    @SerializedName("location")
    var location: String? = null//地点
    @SerializedName("certification")
    var certification: Int=0//认证类型
    /**
     * Prints guildTag through its own toString, which GuildUserInfoEntity does not override.
     */
    override fun toString(): String {
        return "LiveMicEntity(name=$name, nickname=$nickname, logoUrl=$logoUrl, level=$level, vipLevel=$vipLevel, anchorLevel=$anchorLevel, isLiveStealth=$isLiveStealth, guildTag=$guildTag, location=$location, certification=$certification)"
    }


}
