/*
 * Mutable, open and Serializable holder for one live room's anchor, stream, link-mic, PK,
 * fans-group and sharing details. Every field has a default, so a freshly built instance is usable
 * before anything is filled in.
 */
package com.lorvedor.module.livestudio

import java.io.Serializable

/**
 * 类的用途：主播信息，作为一种实体信息对直播相关参数信息进行封装
 */
open class LiveStudioParams : Serializable {
    var anchorName: String? = null//主播蜂id
    var anchorNickname: String? = null//主播昵称
    var anchorAvatar: String? = null//主播头像
    var isLiving = false//是否在直播
    /**
     * The only non-null String field; it stays empty until a room id is assigned.
     */
    var vid: String = ""
    var streamerUrl: String? = null
    var isAllowLinkMic = false//是否允许连麦
    var isMicLinking = false//是否正在连麦
    var linkMicWatcherName: String? = null//连麦观众名称
    var anchorUserLevel = 0//主播的用户等级
    var anchorAnchorLevel = 0//主播的主播等级
    var anchorVipLevel = 0
    var linkMicId: String? = null//连麦用户ID直播间使用此字段
    var pkId: String? = null//pkid
    var isPKing = false//是否正在PK
    var isMovie = false
    var anchorNobleLevel: Int = 0//主播贵族等级
    var isLinkMicWaiting = false//是否正在等待连麦结果
    var anchorFansGroupName: String? = null//主播粉丝团名称
    var anchorFansGroupType: String? = null//主播粉丝团类型
    var anchorFansGroupLevel: String? = null//主播粉丝团等级
    var linkMicWatcherAvatar: String? = null//连麦观众头像
    var studioShareUrl: String? = null //分享地址
    var studioShareThumbUrl: String? = null //分享图标

    /**
     * Lists only identity, stream and fans-group-name fields; link-mic, PK, level and share fields
     * are left out of the text.
     */
    override fun toString(): String {
        return "LiveStudioParams(anchorName=$anchorName, anchorNickname=$anchorNickname, anchorAvatar=$anchorAvatar, isLiving=$isLiving, vid='$vid', streamerUrl=$streamerUrl, anchorFansGroupName=$anchorFansGroupName)"
    }

}
