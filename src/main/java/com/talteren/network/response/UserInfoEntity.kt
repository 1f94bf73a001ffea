/*
 * Holds a user profile that Gson builds from JSON, with several properties renamed from their
 * keys, such as logoUrl to avatar, gender to sex, level to userLevel and listStealth to
 * liveStealth. The class has a no-arg constructor, so Gson runs the initializers first and any
 * missing key keeps its default of empty string, null, false or 0. isVip, isManager and
 * isSuperManager derive roles from certification and managerLevel, and getAuth turns a missing
 * auth list into an empty one.
 */
package com.talteren.network.response

import com.brivatix.common.util.StringUtils
import com.brivatix.network.bean.UserAuthEntity
import com.brivatix.network.bean.UserGuildTagEntity
import com.talteren.network.bean.CoverWall
import com.talteren.network.bean.TagEntity
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization also writes tags, auth, coverWall, imTokenInfo and guildTag, so their types
 * must be serializable or a non-null value makes writing fail.
 */
class UserInfoEntity : Serializable {

    /**
     * A JSON null under "logoUrl" still replaces the empty default with null, so callers must
     * null-check.
     */
    @SerializedName("logoUrl")
    var avatar: String? = ""

    @SerializedName("titleColor")
    var titleColor: String? = ""

    @SerializedName("gender")
    var sex: String? = null

    @SerializedName("dislike")
    var dislike: Int = 0

    @SerializedName("blocked")
    var blocked: Boolean = false

    @SerializedName("audio_count")
    var audioCount: Int = 0

    @SerializedName("like")
    var like: Int = 0

    @SerializedName("sendecoin")
    var sendecoin: String = ""

    @SerializedName("birthday")
    var birthday: String? = null

    /**
     * Derived from certification, not vipLevel: the string goes through StringUtils.formatToInt
     * with 0 as second argument, and only a result above zero counts as VIP.
     */
    fun isVip(): Boolean {
       return StringUtils.formatToInt(certification , 0) > 0
    }

    /**
     * True only for managerLevel 2; level 3 returns false here, so covering both needs
     * isSuperManager too.
     */
    fun isManager(): Boolean {
        return managerLevel == 2
    }

    fun isSuperManager():Boolean{
        return managerLevel == 3
    }
    @SerializedName("followed")
    var followed: Boolean = false

    /**
     * Follow and fan counts are strings, unlike the Int friendCount, so arithmetic needs parsing
     * first.
     */
    @SerializedName("followCount")
    var followCount: String? = ""

    @SerializedName("fansCount")
    var fansCount: String? = ""

    @SerializedName("tag")
    var tags: ArrayList<TagEntity>? = null

    @SerializedName("imUser")
    var imUser: String? = null

    @SerializedName("certification")
    var certification: String? = null

    @SerializedName("signature")
    var signature: String = ""

    @SerializedName("managerLevel")
    var managerLevel: Int = 0

    private var auth: ArrayList<UserAuthEntity>? = null

    @SerializedName("coverWall")
    var coverWall: List<CoverWall>? = null
        private set

    /**
     * Returns a new empty list when auth is null without storing it, so additions to that list are
     * lost; call setAuth to keep one.
     */
    fun getAuth(): ArrayList<UserAuthEntity> {
        return auth ?: ArrayList()
    }

    fun setAuth(auth: ArrayList<UserAuthEntity>?) {
        this.auth = auth
    }

    /**
     * Covers nearly every field but omits solarLevel and auth, quotes only signature and
     * sendecoin, and prints liveStealth under both liveStealth and listStealth labels.
     */
    override fun toString(): String {
        return "UserInfoEntity(name=$name, nickname=$nickname, avatar=$avatar, userLevel=$userLevel, " +
                "vipLevel=$vipLevel, anchorLevel=$anchorLevel, nobleLevel=$nobleLevel, sex=$sex, " +
                "birthday=$birthday, acLocation=$acLocation, location=$location, titleName=$titleName, " +
                "titleColor=$titleColor, imUser=$imUser, followCount=$followCount, friendCount=$friendCount, " +
                "fansCount=$fansCount, followed=$followed, blocked=$blocked, liveStealth=$liveStealth, " +
                "listStealth=$liveStealth, livingCount=$livingCount, imagesCount=$imagesCount, living=$living, " +
                "nicknameCreting=$nicknameCreting, avatarCerting=$avatarCerting, tags=$tags, " +
                "shareUrl=$shareUrl, inviteUrl=$inviteUrl, trendsCount=$trendsCount, " +
                "certification=$certification, userToken=$userToken, fansGroupName=$fansGroupName, " +
                "fansGroupLevel=$fansGroupLevel, fansGroupType=$fansGroupType, imTokenInfo=$imTokenInfo, " +
                "guildTag=$guildTag, audioCount=$audioCount, registerTime=$registerTime, " +
                "coverWall=$coverWall, remarks=$remarks, userBadge=$userBadge, like=$like, " +
                "dislike=$dislike, userPendant=$userPendant, signature='$signature', " +
                "sendecoin='$sendecoin', managerLevel=$managerLevel)"
    }

    /**
     * Codes for callers; the manager checks above compare managerLevel with literals 2 and 3, not
     * these constants.
     */
    companion object {

        const val FOLLOWED = 1
        const val UN_FOLLOWED = 0
        const val IS_VIP = 1
        const val IS_SIGN_IN = 1

        const val GENDER_FEMALE = "female"
        const val GENDER_MALE = "male"

        const val TITLE_COLOR_RED = 0
        const val TITLE_COLOR_BLUE = 1
        const val TITLE_COLOR_BLACK = 2
        const val TITLE_COLOR_PURPLE = 3

        //用户等级类型值
        // 升级
        const val USER_LEVEL_TYPE_LEVEL = 1
        // VIP头衔（已对应服务器样式）
        const val USER_LEVEL_TYPE_VIP_LEVEL = 2
        // 星球头衔（即主播等级，已对应服务器样式）
        const val USER_LEVEL_TYPE_ANCHOR_LEVEL = 3
        // 权限VIP（已对应服务器样式）
        const val USER_LEVEL_TYPE_AUTHORITY_VIP_LEVEL = 4

        // 皇冠信息（个人信息中的皇冠信息）
        const val USER_LEVEL_TYPE_NOBLE_LEVEL = 5

        // 参加皇冠（顾名思义，用户参加皇冠）
        const val USER_LEVEL_TYPE_NOBLE_JOIN_LEVEL = 6

        // 皇冠头像 (聊天部分图片)
        const val USER_LEVEL_TYPE_NOBLE_HEAD_LEVEL = 7

        // 皇冠头像信息 （聊天消息中皇冠中信息）
        const val USER_LEVEL_TYPE_NOBLE_INFO_LEVEL = 8

        // 勋章等级（即等级徽章）
        const val USER_LEVEL_TYPE_BADGE_LEVEL = 9

        //    粉丝群等级
        const val LEVEL_TYPE_GROW_UP = 1
        const val LEVEL_TYPE_WEALTH = 2
        const val LEVEL_TYPE_LIVE = 3

        // 授权类型
        const val AUTH_TYPE_QQ = "qq"
        const val AUTH_TYPE_WEIXIN = "weixin"
        const val AUTH_TYPE_SINA = "sina"
        const val AUTH_TYPE_PHONE = "phone"
    }
    @SerializedName("name")
    var name: String? = null

    @SerializedName("nickname")
    var nickname: String? = null
    @SerializedName("solarLevel")
    var solarLevel: String? = null
    @SerializedName("vipLevel")
    var vipLevel: String? = null
    @SerializedName("anchorLevel")
    var anchorLevel: String? = null
    /**
     * An Int defaulting to 0, unlike the string-typed solarLevel, vipLevel and anchorLevel above.
     */
    @SerializedName("nobleLevel")
    var nobleLevel: Int = 0
    @SerializedName("acLocation")
    var acLocation: String? = null
    @SerializedName("location")
    var location: String? = null
    @SerializedName("titleName")
    var titleName: String? = null
    @SerializedName("friend_count")
    var friendCount: Int = 0
    @SerializedName("living")
    var living: Boolean = false

    @SerializedName("avatarCerting")
    var avatarCerting: Boolean = false

    /**
     * The key really is spelled "nicknameCreting"; renaming the property must keep this annotation
     * or the value stops loading.
     */
    @SerializedName("nicknameCreting")
    var nicknameCreting: Boolean = false

    @SerializedName("shareUrl")
    var shareUrl: String? = null
    @SerializedName("inviteUrl")
    var inviteUrl: String? = null

    @SerializedName("userToken")
    var userToken: String? = null


    @SerializedName("listStealth")
    var liveStealth: Boolean = false

    @SerializedName("livingCount")
    var livingCount: String? = null

    @SerializedName("imagesCount")
    var imagesCount: String? = null

    @SerializedName("trendsCount")
    var trendsCount: String? = ""

    @SerializedName("level")
    var userLevel: String? = null



    @SerializedName("fansGroupName")
    var fansGroupName: String? = null

    @SerializedName("remarks")
    var remarks: String? = null
    @SerializedName("fansGroupLevel")
    var fansGroupLevel: String? = null

    /**
     * Stays 0 when the key is absent, so 0 cannot be told apart from a missing time.
     */
    @SerializedName("registerTime")
    var registerTime: Long = 0

    @SerializedName("fansGroupType")
    var fansGroupType: String? = null

    /**
     * Null when the response has no "imTokenInfo", so check it before reading token, path or
     * channel.
     */
    @SerializedName("imTokenInfo")
    var imTokenInfo: ImTokenInfoEntity? = null

    @SerializedName("userBadge")
    var userBadge: Int = 0

    @SerializedName("userPendant")
    var userPendant: Int = 0

    @SerializedName("guildTag")
    var guildTag: UserGuildTagEntity? = null
}
