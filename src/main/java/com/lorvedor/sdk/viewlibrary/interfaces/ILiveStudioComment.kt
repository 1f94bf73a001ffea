/*
 * Declares what a chat text message must expose to the view library; every member is a read-only
 * getter except showedAgtAnimation, and ILiveStudioCommentReplyListener receives instances of this
 * type.
 */
package com.lorvedor.sdk.viewlibrary.interfaces

/**
 * 直播间聊天文字消息
 */
interface ILiveStudioComment {

    fun getAgt(): Int

    fun getBadge(): String

    fun getCommentContent(): String

    fun getCommentId(): String

    fun getFansGroupLevel(): Int?

    fun getFansGroupName(): String

    /**
     * 粉丝类型
     */
    fun getFansGroupType(): Int

    fun getGuardType(): Int

    fun getLevel(): Int

    fun getName(): String

    fun getNickname(): String

    fun getNobleLevel(): Int

    /**
     * 在排行榜中的名次
     */
    fun getRanking(): Int

    fun getReplyName(): String

    fun getReplyNickname(): String

    /**
     * The only settable member, so each implementation needs backing storage for it.
     */
    var showedAgtAnimation: Boolean


    fun getUserLabel(): String

    /**
     * 用户标签的背景色
     */
    fun getUserLabelBackgroundColor(): String

    fun getUui(): ArrayList<UUI>

    fun getVIPLevel(): Int

    fun isMystery(): Boolean?

    fun isUv(): Boolean
}
