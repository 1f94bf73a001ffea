/*
 * Converts the live-studio message beans from the message layer into the interface objects and
 * entities that the studio views use. Watcher and comment lists are wrapped in anonymous interface
 * implementations that keep a reference to the source bean. Most of their getters read the bean on
 * every call. Only a few fields are copied when the wrapper is made, and those can be overwritten
 * through setters. Red-envelope and gift lists are copied field by field into view data classes,
 * with numeric strings parsed by formatToInt and missing strings turned into "".
 * makeLocalCommentData builds a comment from text typed by the current user instead of from a
 * received message.
 */
package com.lorvedor.module.livestudio.extension

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.util.ResourcesUtils
import com.lorvedor.module.livestudio.view.HotRedEnvelopeInfo
import com.lorvedor.module.livestudio.view.RedEnvelopeInfo
import com.lorvedor.module.livestudio.view.ReplyInfo
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioComment
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioWatcher
import com.lorvedor.sdk.viewlibrary.interfaces.UUI
import com.brivatix.commen.util.GsonUtils
import com.brivatix.commen.util.Logger
import com.brivatix.commen.util.StringUtils
import com.brivatix.resources.bean.WatchingUserEntity
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppResources
import com.talteren.network.bean.studio.StudioEntity

/**
 * Returns a new list with one wrapper per user, in the same order. An empty receiver gives an
 * empty list, and the receiver itself is never modified.
 */
fun ArrayList<LiveStudioUserInfo>.transferToILiveStudioWatcherList(): ArrayList<ILiveStudioWatcher> {
    return ArrayList<ILiveStudioWatcher>().apply {
        this@transferToILiveStudioWatcherList.forEach { liveStudioUserInfo ->
            add(object : ILiveStudioWatcher {
                // The source bean carries no ranking positions, so both start at 0 and change only
                // through their setters.
                private var rankingListForAll = 0
                private var rankingListForYear = 0
                // These fields are copied once when the wrapper is created. The matching setters
                // change only the wrapper and never liveStudioUserInfo, so the bean does not see
                // those updates.
                private var guardLevel = StringUtils.formatToInt(liveStudioUserInfo.gt)
                private var level = StringUtils.formatToInt(liveStudioUserInfo.lvl)
                private var fGTTarget = liveStudioUserInfo.fgt
                private var agt = liveStudioUserInfo.agt
                // A user without an up object gets manager status 0.
                private var managerStatus = liveStudioUserInfo.up?.uml ?: 0

                // Getters without a backing field read the bean on every call, so they reflect any
                // later change to it, with null strings returned as "".
                override fun getName(): String {
                    return liveStudioUserInfo.name ?: ""
                }

                override fun getNickname(): String {
                    return liveStudioUserInfo.nickname ?: ""
                }

                override fun getAvatar(): String {
                    return liveStudioUserInfo.avatar ?: ""
                }

                override fun getAvatarFrame(): String {
                    // ResourcesUtils works out the frame from the whole bean on each call, and a
                    // null result becomes "".
                    return ResourcesUtils.getWatcherAvatarFrame(liveStudioUserInfo) ?: ""
                }

                override fun getGuardLevel(): Int {
                    return guardLevel
                }

                override fun setGuardLevel(guardLevel: Int) {
                    this.guardLevel = guardLevel
                }

                override fun getNobleLevel(): Int {
                    val nl = liveStudioUserInfo.nl
                    return StringUtils.formatToInt(nl)
                }

                override fun getVipLevel(): Int {
                    val vip = liveStudioUserInfo.isVip()
                    return StringUtils.formatToInt(vip)
                }

                override fun getLevel(): Int {
                    return level
                }

                override fun setLevel(level: Int) {
                    this.level = level
                }

                override fun getBadge(): String? {
                    // Watchers never carry a badge here, unlike the comment wrappers, which look
                    // one up from uui.
                    return null
                }


                override fun getFGTTarget(): Int {
                    return fGTTarget
                }

                override fun setFGTTarget(value: Int) {
                    fGTTarget = value
                }

                override fun isLiveStealth(): Boolean {
                    return liveStudioUserInfo.ils
                }

                override fun getContribution(): Int {
                    return StringUtils.formatToInt(liveStudioUserInfo.vcc)
                }

                override fun isUv(): Boolean {
                    return liveStudioUserInfo.uv
                }

                override fun getRankingListForAll(): Int {
                    return rankingListForAll
                }

                override fun getRankingListForYear(): Int {
                    return rankingListForYear
                }

                override fun setRankingListForAll(value: Int) {
                    rankingListForAll = value
                }

                override fun setRankingListForYear(value: Int) {
                    rankingListForYear = value
                }

                override fun getAgt(): Int {
                    return agt
                }

                override fun setAgt(value: Int) {
                    agt = value
                }

                override fun getManagerStatus(): Int {
                    return managerStatus
                }

                override fun setManagerStatus(status: Int) {
                    managerStatus = status
                }
            })
        }
    }
}

/**
 * Copies each envelope one to one into the view's RedEnvelopeInfo, in the same order. isBest is
 * evaluated through the bean's isBest() at copy time rather than kept live.
 */
fun ArrayList<LiveStudioRedEnvelopeInfo>.transferRedEnvelopeInfoList(): ArrayList<com.lorvedor.module.livestudio.view.RedEnvelopeInfo> {
    return ArrayList<com.lorvedor.module.livestudio.view.RedEnvelopeInfo>().apply {
        this@transferRedEnvelopeInfoList.forEach { envelope ->
            add(
                RedEnvelopeInfo(
                    id = envelope.id,
                    htp = envelope.htp,
                    title = envelope.title,
                    logo = envelope.logo,
                    htm = envelope.htm,
                    flag = envelope.flag,
                    userName = envelope.userName,
                    userNickname = envelope.userNickname,
                    userAvatar = envelope.userAvatar,
                    amount = envelope.amount,
                    isBest = envelope.isBest()
                )
            )
        }
    }
}

/**
 * Copies the same nine fields as transferToHotRedEnvelope, so both give equal HotRedEnvelopeInfo
 * values for the same source.
 */
fun ChatMessageEntity.RedEnvelop.transferToGiftRedEnvelope(): HotRedEnvelopeInfo {
    return HotRedEnvelopeInfo(
        code = this.code,
        coin = this.coin,
        logoUrl = this.logoUrl,
        time = this.time,
        title = this.title,
        type = this.type,
        duration = this.duration,
        endTime = this.endTime,
        multiple = this.multiple
    )
}

/**
 * Produces a fresh HotRedEnvelopeInfo on each call and only reads the source RedEnvelop.
 */
fun ChatMessageEntity.RedEnvelop.transferToHotRedEnvelope(): HotRedEnvelopeInfo {
    return HotRedEnvelopeInfo(
        code = this.code,
        coin = this.coin,
        logoUrl = this.logoUrl,
        time = this.time,
        title = this.title,
        type = this.type,
        duration = this.duration,
        endTime = this.endTime,
        multiple = this.multiple
    )
}

/**
 * fansGroupName and fansGroupLevel are captured once and returned by every comment in the
 * resulting list, not looked up per author. With the defaults they read as "" and null.
 */
fun ArrayList<LiveStudioCommentInfo>.transferCommentInfoList(
    fansGroupName: String? = null,
    fansGroupLevel: Int? = null
): ArrayList<ILiveStudioComment> =
    ArrayList<ILiveStudioComment>().apply {
        // Every comment is serialized to JSON and logged before wrapping, so a list produces one
        // log entry per item.
        this@transferCommentInfoList.forEach { comment ->
            Logger.i("transferCommentInfoList", "消息：${GsonUtils.toJson(comment)}")
            add(object : ILiveStudioComment {
                // Starts false for each new wrapper. Being a var, it can be set by whoever holds
                // the comment, and the change stays on that wrapper only.
                override var showedAgtAnimation = false

                override fun getCommentId(): String {
                    return comment.commentId.toString()
                }

                override fun getName(): String {
                    return comment.name ?: ""
                }

                override fun getNickname(): String {
                    return comment.nickname ?: ""
                }

                override fun getCommentContent(): String {
                    return comment.commentContent ?: ""
                }

                override fun getReplyName(): String {
                    return comment.replyTargetName ?: ""
                }

                override fun getReplyNickname(): String {
                    return comment.replyTargetNickname ?: ""
                }

                override fun getGuardType(): Int {
                    return comment.gt
                }

                override fun getNobleLevel(): Int {
                    return comment.nl
                }

                override fun getRanking(): Int {
                    // Uses the formatToInt from com.brivatix.common.util, not the imported
                    // com.brivatix.commen.util one.
                    return com.brivatix.common.util.StringUtils.formatToInt(comment.oar)
                }

                // Builds a new list on each call, copying the type and level of every uui entry
                // into a UUI. A null uui yields an empty list.
                override fun getUui(): ArrayList<UUI> {
                    val arrayList = ArrayList<UUI>()
                    comment.uui?.forEach {
                        arrayList.add(UUI(it.type, it.level))
                    }
                    return arrayList
                }

                override fun getBadge(): String {
                    // type 2 marks the badge entry
                    return comment.uui?.find {
                        // Only the first entry with type 2 is used. The result is empty when there
                        // is none or when no icon exists for its level.
                        return@find 2 == it.type
                    }?.let {
                        return@let AppResources.getBadgeIcon(it.level)?.url
                    } ?: ""
                }

                override fun getLevel(): Int {
                    return com.brivatix.common.util.StringUtils.formatToInt(comment.lvl)
                }

                override fun getVIPLevel(): Int {
                    return comment.vlvl
                }

                override fun getUserLabel(): String {
                    return comment.tn ?: ""
                }

                override fun getUserLabelBackgroundColor(): String {
                    return comment.tc ?: ""
                }

                override fun getFansGroupType(): Int {
                    return comment.fgt
                }

                override fun getFansGroupName(): String {
                    return fansGroupName ?: ""
                }

                override fun getFansGroupLevel(): Int? {
                    return fansGroupLevel
                }

                override fun isMystery(): Boolean? {
                    // Passes the bean's value through unchanged, so this can be null.
                    // makeLocalCommentData instead returns false when its bean is missing.
                    return comment.isMysteryMan
                }

                override fun isUv(): Boolean {
                    return comment.uv
                }

                override fun getAgt(): Int {
                    return comment.agt
                }


            })
        }
    }


/**
 * Copies each gift into a GiftItemEntity in the same order. Null strings become "", and the id and
 * count strings are parsed with formatToInt.
 */
fun ArrayList<LiveStudioGiftInfo>.transferGiftItemEntityList(): ArrayList<LiveStudioCommentListView.GiftItemEntity> {
    return ArrayList<LiveStudioCommentListView.GiftItemEntity>().apply {
        this@transferGiftItemEntityList.forEach { gift ->
            val giftItemEntity = LiveStudioCommentListView.GiftItemEntity(
                isStealth = gift.ls,
                name = gift.name ?: "",
                nickName = gift.nickname ?: "",
                avatar = gift.avatar ?: "",
                giftId = StringUtils.formatToInt(gift.giftId),
                giftName = gift.giftName ?: "",
                giftCount = StringUtils.formatToInt(gift.giftCount),
                giftCustomMessage = gift.giftCustomMessage ?: ""
            )
            add(giftItemEntity)
        }

    }
}

/**
 * Author fields come from liveStudioCommentInfo, the reply target from replyUserInfo, the fans
 * group from studioEntity and the title from the locally stored user. Any of these may be null,
 * and each getter then falls back to "", 0, false or null.
 */
fun makeLocalCommentData(
    comment: String,
    liveStudioCommentInfo: LiveStudioCommentInfo?,
    fansType: Int?,
    studioEntity: StudioEntity?,
    replyUserInfo: ReplyInfo?
): ILiveStudioComment {
    // Read once when the comment is built, so a later change to the stored user does not alter
    // this comment's label or colour.
    val user = AppLocalConfig.getUser()
    return object : ILiveStudioComment {
        // The id is always the fixed string "0" and the ranking always -1, so neither identifies
        // nor ranks this comment.
        override fun getCommentId(): String {
            return "0"
        }

        override fun getName(): String {
            return liveStudioCommentInfo?.name ?: ""
        }

        override fun getNickname(): String {
            return liveStudioCommentInfo?.nickname ?: ""
        }

        override fun getCommentContent(): String {
            return comment
        }

        override fun getReplyName(): String {
            return replyUserInfo?.replyName ?: ""
        }

        override fun getReplyNickname(): String {
            return replyUserInfo?.replyNickname ?: ""
        }

        override fun getGuardType(): Int {
            return liveStudioCommentInfo?.gt ?: 0
        }

        override fun getNobleLevel(): Int {
            return liveStudioCommentInfo?.nl ?: 0
        }

        override fun getRanking(): Int {
            return -1
        }

        // Returns an empty list even when liveStudioCommentInfo has uui entries, although getBadge
        // below still reads those entries.
        override fun getUui(): ArrayList<UUI> {
            return ArrayList()
        }

        override fun getBadge(): String {
            // type 2 marks the badge entry
            liveStudioCommentInfo?.uui?.forEach{
                if(2 == it.type){
                    // forEach is inline, so this return leaves getBadge itself with the first
                    // type-2 entry's icon url. A missing icon gives "" without checking later
                    // entries.
                    return AppResources.getBadgeIcon(it.level)?.url ?: ""
                }
            }
            return ""
        }
        override fun getLevel(): Int {
            return StringUtils.formatToInt(liveStudioCommentInfo?.lvl, 0)
        }

        override fun getVIPLevel(): Int {
            return liveStudioCommentInfo?.vlvl ?: 0
        }

        override fun getUserLabel(): String {
            return user?.titleName ?: ""
        }

        override fun getUserLabelBackgroundColor(): String {
            return user?.titleColor ?: ""
        }

        override fun getFansGroupType(): Int {
            return fansType ?: 0
        }

        // The fans group name and level come from the studio's join message, not from the author's
        // info, and a null at any step gives "" or null.
        override fun getFansGroupName(): String {
            return studioEntity?.fansGroupJoinMsg?.groupName ?: ""
        }

        override fun getFansGroupLevel(): Int? {
            return studioEntity?.fansGroupJoinMsg?.level
        }

        override fun isMystery(): Boolean {
            return liveStudioCommentInfo?.isMysteryMan ?: false
        }

        override fun isUv(): Boolean {
            return liveStudioCommentInfo?.uv ?: false
        }

        override fun getAgt(): Int {
            return liveStudioCommentInfo?.agt ?: 0
        }

        override var showedAgtAnimation = false

    }
}

/**
 * Builds one WatchingUserEntity per user, in the same order. Noble, guard and vip levels are
 * parsed from the bean's strings with formatToInt, while the names, uiid and stealth flag are
 * copied as they are.
 */
fun ArrayList<LiveStudioUserInfo>.transferToWatchingUserEntity(): ArrayList<WatchingUserEntity> {
    val arrayList = ArrayList<WatchingUserEntity>()
    this.forEach { info ->
        WatchingUserEntity().apply {
            nickname = info.nickname
            name = info.name
            noble_level = StringUtils.formatToInt(info.nl)
            uiid = info.uiid
            gt = StringUtils.formatToInt(info.gt)
            vip_level = StringUtils.formatToInt(info.vlvl)
            isLiveStealth = info.ils
            // Added inside apply after all fields are set, so the list only holds filled-in
            // entities.
            arrayList.add(this)
        }
    }
    return arrayList
}
