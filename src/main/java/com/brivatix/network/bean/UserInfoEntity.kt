/*
 * Gson model of a user profile. It gathers identity, counts, relationship flags, levels, IM
 * credentials and pending review states. Several Kotlin names differ from their JSON keys: gender
 * fills sex, logoUrl fills avatar, level fills userLevel and tag fills tags. Every counter and
 * level is a nullable string, every flag is false when its key is absent, and only Gson sets the
 * fields.
 */
package com.brivatix.network.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class UserInfoEntity : Serializable {
    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("nickname")
    var nickname: String? = null
        private set

    @SerializedName("gender")
    var sex: String? = null
        private set

    @SerializedName("birthday")
    var birthday: String? = null
        private set

    @SerializedName("location")
    var location: String? = null
        private set

    @SerializedName("acLocation")
    var acLocation: String? = null
        private set

    @SerializedName("logoUrl")
    var avatar: String? = null
        private set

    @SerializedName("certification")
    var certification: String? = null
        private set

    @SerializedName("userToken")
    var userToken: String? = null
        private set

    /**
     * The counts stay as raw strings, so callers must parse them before doing arithmetic.
     */
    @SerializedName("followCount")
    var followCount: String? = null
        private set

    @SerializedName("livingCount")
    var livingCount: String? = null
        private set

    @SerializedName("trendsCount")
    var trendsCount: String? = null
        private set

    @SerializedName("fansCount")
    var fansCount: String? = null
        private set

    @SerializedName("imagesCount")
    var imagesCount: String? = null
        private set

    @SerializedName("fansGroupName")
    var fansGroupName: String? = null
        private set

    @SerializedName("fansGroupType")
    var fansGroupType: String? = null
        private set

    @SerializedName("fansGroupLevel")
    var fansGroupLevel: String? = null
        private set

    /**
     * Declared as a list of Any, so Gson fills it with generic values such as maps, strings and
     * numbers, not typed objects.
     */
    @SerializedName("tag")
    var tags: ArrayList<Any>? = null
        private set

    @SerializedName("living")
    var living = false
        private set

    @SerializedName("followed")
    var followed = false
        private set

    @SerializedName("blocked")
    var blocked = false
        private set

    @SerializedName("shareUrl")
    var shareUrl: String? = null
        private set

    @SerializedName("listStealth")
    var listStealth = false
        private set

    @SerializedName("liveStealth")
    var liveStealth = false
        private set

    @SerializedName("imUser")
    var imUser: String? = null
        private set

    /**
     * Nested token model, null when the profile has no imTokenInfo object.
     */
    @SerializedName("imTokenInfo")
    var imTokenInfo: ImTokenInfoEntity? = null
        private set

    @SerializedName("level")
    var userLevel: String? = null
        private set

    var userBadge: Int = 0
        private set

    @SerializedName("inviteUrl")
    var inviteUrl: String? = null
        private set

    //主播等级标识
    @SerializedName("anchorLevel")
    var anchorLevel: String? = null
        private set

    @SerializedName("guildTag")
    var guildTag: UserGuildTagEntity? = null
        private set

    @SerializedName("avatarCerting")
    var avatarCerting: Boolean = false  //个人信息中是否为审查中
        private set

    /**
     * Kotlin name and JSON key share the same spelling, "nicknameCreting"; renaming only the
     * Kotlin name keeps Gson bound through the annotation.
     */
    @SerializedName("nicknameCreting")
    var nicknameCreting: Boolean = false//个人信息中的昵称是否为审查中
        private set


    @SerializedName("vipLevel")
    var vipLevel: String? = null
        private set

    @SerializedName("nobleLevel")
    var nobleLevel: String? = null
        private set


    @SerializedName("titleName")
    var titleName: String? = null
        private set

    @SerializedName("titleColor")
    var titleColor: String? = null
        private set

    /**
     * A list of UserAuthEntity entries, each with a type and a token; null when the key is absent.
     */
    @SerializedName("auth")
    var auth: ArrayList<UserAuthEntity>? = null
        private set
}
