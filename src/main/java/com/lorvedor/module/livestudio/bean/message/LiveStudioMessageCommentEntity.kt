/*
 * Holds one live-studio chat entry (commenter and reply-target names, title text and colour,
 * badge, fan level, message kind) and builds one from a LiveStudioCommentInfo. The extension
 * function starts from a default entity and copies the comment id, text, names, avatar and level
 * fields into it. Null strings become empty, but logoUrl keeps null. The level fields
 * anchor_level, vip_level, noble_level, gt and uui are inherited from BaseLevelEntity.
 */
package com.lorvedor.module.livestudio.bean.message

import com.talteren.network.bean.BaseLevelEntity
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import java.io.Serializable

/**
 * Every constructor parameter has a default, so an empty instance can be created and then filled
 * field by field, as the converter below does.
 */
data class LiveStudioMessageCommentEntity(
        var id: Int = 0, // 评论id
        var vid: String = "",
        var logoUrl: String? = null,
        var tn: String = "", //头衔文本
        var tc: Int = 0, //头衔颜色
        var name: String = "",
        var nickName: String = "",
        var replyName: String = "",
        var replyNickName: String = "",
        var content: String = "",
        var create_time: String = "",
        var create_time_span: Int = 0,
        var is_guest: Int = 0,
        var type: Int = 0,
        var countDown: Int = 0,
        var remarks: String = "",
        var fl: String = "", // 徽章
        var uiid: Int = 0,
        var msgType: Int = 0, // 消息类型 0=评论，1=系统消息，2=女神关注主播，3=禁言
        var fgt: Int = 0, // 女神级别
        var anchorFansName: String = "", // 专属粉丝名称
        var anchorFanLevel: Int = 0, // 粉丝等级
        var customContent: String = "",
        var isMysteryGift: Boolean = false
) : BaseLevelEntity(), Serializable {

    /**
     * The MSG_TYPE_* codes match the msgType field comment, while the NAME_* codes are digit
     * strings rather than ints.
     */
    companion object {
        //评论类型，
        const val MSG_TYPE_COMMENT = 0 //评论
        const val MSG_TYPE_SYS = 1 //系统通知
        const val MSG_TYPE_FOLLOW = 2 //关注女神
        const val MSG_TYPE_SHUTUP = 3 //禁言

        //进场消息
        const val TYPE_INTO_TIPS = 1 //进场提示
        const val TYPE_INTO_GIFT = 2 //进场礼物
        const val TYPE_INTO_EXPRESSION = 3 //进场表情
        const val TYPE_INTO_RED_PACK = 4 //进场红包
        const val TYPE_GAME = 5 //发送竞猜（多个竞猜合并为一条）
        const val TYPE_GAME_WINNING = 6 //竞猜获奖
        const val TYPE_LOCAL_ATTENTION = 7 // 关注女神
        const val TYPE_LOCAL_REPLY = 8 // 回复女神


        const val TIME_COUNT_DOWN = 2 //倒计时秒数
        const val NAME_SYSTEM_SECRETARY = "0"    //系统小秘书
        const val NAME_SYSTEM_FOLLOW = "1"    //关注女神
        const val NAME_KICK_OUT = "2"    //踢出房间
        const val NAME_LEVEL_NOTICE = "3"    //等级到公屏提示

    }
}

/**
 * Fields not set here, such as vid, tn, tc, type and msgType, keep their defaults, so the result
 * has msgType 0, a plain comment.
 */
fun LiveStudioCommentInfo.transferToLiveStudioMessageCommentEntity(): LiveStudioMessageCommentEntity {
    val entity = LiveStudioMessageCommentEntity()
    entity.id = commentId
    entity.content = commentContent ?: ""
    entity.name = name ?: ""
    entity.nickName = nickname ?: ""
    entity.replyName = replyTargetName ?: ""
    entity.replyNickName = replyTargetNickname ?: ""
    entity.logoUrl = avatarLinkSuffix
    entity.anchor_level = alvl
    entity.vip_level = vlvl
    entity.noble_level = nl
    entity.gt = gt
    entity.fgt = fgt
    entity.uui = uui
    return entity
}
