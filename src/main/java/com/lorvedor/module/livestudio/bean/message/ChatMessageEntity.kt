/*
 * Gson maps the top-level keys of a room's custom JSON message onto the nullable fields below
 * through their SerializedName keys. The nested classes carry no annotations, so they match JSON
 * keys by their property names. Several keys share one payload type, and some payloads are empty
 * classes whose only signal is that the key appeared. Each class has a no-arg constructor, so Gson
 * runs the field initializers first, and a missing key leaves its default of null, false or 0.
 */
package com.lorvedor.module.livestudio.bean.message

import com.google.gson.annotations.SerializedName
import com.lorvedor.evlivemodule.parser.mic.MicApplyEntity
import com.lorvedor.evlivemodule.parser.mic.MicAssistConfirmEntity
import com.lorvedor.evlivemodule.parser.mic.MicStartEntity
import com.lorvedor.evlivemodule.parser.mic.MicStopEntity
import com.lorvedor.evlivemodule.parser.pk.PkCancelPunishEntity
import com.lorvedor.evlivemodule.parser.pk.PkChipReward
import com.lorvedor.evlivemodule.parser.pk.PkEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkGuessEndEntity
import com.lorvedor.evlivemodule.parser.pk.PkGuessPushEntity
import com.lorvedor.evlivemodule.parser.pk.PkInfoEntity
import com.lorvedor.evlivemodule.parser.pk.PkPunishScoreEntity
import com.lorvedor.evlivemodule.parser.pk.PkToggleMode
import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.module.livestudio.bean.activity.ManagerControllerEntity
import com.talteren.network.bean.HourUser
import com.talteren.network.bean.OneToOneEntity
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.pk.PkResultEntity
import com.talteren.network.bean.pk.PkScoreEntity
import com.talteren.network.bean.studio.WishInfo
import java.io.Serializable

/**
 * One custom room message. Each key present in the JSON fills one field; the parsers fire one
 * callback per non-null field.
 */
class ChatMessageEntity : Serializable {
    /**
     * barrage and hibi_barrage both decode to BarrageEntity, so a consumer tells them apart only
     * by which of the two fields is set.
     */
    @SerializedName("barrage") var barrage: BarrageEntity? = null
    @SerializedName("hibi_barrage") var hibiBarrage: BarrageEntity? = null
    @SerializedName("world_loudspeaker") var worldLoudspeaker: WorldLoudspeakerEntity? = null
    /**
     * The JSON key comes from the annotation, not the property name: hour_hot_change fills
     * hourHotEntityChange.
     */
    @SerializedName("hour_hot_change") var hourHotEntityChange: HourHotEntity? = null
    @SerializedName("manager_controller") var managerController: ManagerControllerEntity? = null
    @SerializedName("gift_award") var giftAward: GiftAwardEntity? = null
    @SerializedName("thumbs_up_reward") var thumbsUpReward: PraiseMmdEntity? = null
    @SerializedName("contributor_changed") var contributorChanged: ContributorChanged? = null
    @SerializedName("audience_rank") var audienceRank: AudienceRank? = null
    @SerializedName("guard_info") var guardInfo: GuardInfo? = null
    /**
     * grab_seat reuses SeatInfoEntity from the shared network beans rather than a nested class
     * here.
     */
    @SerializedName("grab_seat") var grabSeat: SeatInfoEntity? = null
    @SerializedName("buy_noble_msg") var buyNobleMsg: NobleOpenMessageEntity? = null
    @SerializedName("level_msg") var levelMsg: LevelMessageEntity? = null
    @SerializedName("fans_group_task") var fansGroupTask: FansGroupTaskEntity? = null
    @SerializedName("fans_group_join") var fansGroupJoin: FansGroupJoin? = null
    @SerializedName("living_show_seat") var livingShowSeat: RecorderSeatChange? = null
    @SerializedName("seat_order_changed") var seatOrderChanged: GrabSeatChanged? = null
    @SerializedName("anchor_task") var anchorTask: AnchorTaskEntity? = null
    @SerializedName("hour_rank_top") var hourRankTop: HourRankTop? = null
    @SerializedName("hour_rank_cancel") var hourRankCancel: HourRankCancel? = null
    @SerializedName("become_guardian") var becomeGuardian: BecomeGuardian? = null
    @SerializedName("guardian_upgrade") var guardianUpgrade: GuardianUpgradeEntity? = null
    /**
     * popular_red_pack and gift_red_pack share RedEnvelop; the field that is non-null tells which
     * kind arrived.
     */
    @SerializedName("popular_red_pack") var popularRedPack: RedEnvelop? = null
    @SerializedName("gift_red_pack") var giftRedPack: RedEnvelop? = null
    @SerializedName("solo_inform") var soloInform: OneToOneEntity? = null
    @SerializedName("bench_start") var benchStart: GrabBenchStart? = null
    /**
     * bench_info and bench_result both decode to the empty GrabBenchResult, so either field only
     * signals that its key was present.
     */
    @SerializedName("bench_info") var benchInfo: GrabBenchResult? = null
    @SerializedName("bench_result") var benchResult: GrabBenchResult? = null
    @SerializedName("video_switch") var videoSwitch: VideoSwitchEntity? = null
    @SerializedName("video_modify_price") var videoModifyPrice: VideoModifyPrice? = null
    @SerializedName("kicked_out_room") var kickedOutRoom: KickUserMessage? = null
    @SerializedName("shutup") var shutup: ShutupMsgEntity? = null
    /**
     * StreamerActivity reads this field in its wish parser and hands a non-null value to the
     * corner manager's updateWishStatus.
     */
    @SerializedName("wish_info") var wishInfo: WishInfo? = null
    @SerializedName("top_runway") var topRunway: TopRunway? = null
    @SerializedName("runway") var runway: RunwayEntity? = null
    @SerializedName("enter_room_runway") var enterRoomRunWay: EnterRoomRunWayEntity? = null
    @SerializedName("hibi_comment") var hibiComment: ExtraCommentEntity? = null
    @SerializedName("mic_apply") var micApplyEntity: MicApplyEntity? = null
    @SerializedName("mic_assist_confirm") var micAssistConfirmEntity: MicAssistConfirmEntity? = null
    @SerializedName("mic_start") var micStartEntity: MicStartEntity? = null
    /**
     * Key stop_mic_result fills micStopEntity; the annotation, not the name, decides the match.
     */
    @SerializedName("stop_mic_result") var micStopEntity: MicStopEntity? = null
    @SerializedName("pk_info") var pkInfo: PkInfoEntity? = null
    @SerializedName("pk_score") var pkScore: PkScoreEntity? = null
    @SerializedName("pk_result") var pkResult: PkResultEntity? = null
    @SerializedName("pk_toggle_mode") var pkToggleMode: PkToggleMode? = null
    @SerializedName("pk_punish_score") var pkPunishScore: PkPunishScoreEntity? = null
    @SerializedName("pk_guess_push") var pkGuessPush: PkGuessPushEntity? = null
    @SerializedName("pk_guess_end") var pkGuessEnd: PkGuessEndEntity? = null
    @SerializedName("pk_guess_reward") var pkGuessReward: PkChipReward? = null
    /** Only its presence is checked. */
    @SerializedName("pk_end_exception") var pkEndException: Any? = null
    @SerializedName("pk_end") var pkEnd: PkEndEntity? = null
    @SerializedName("cancel_punish") var cancelPunish: PkCancelPunishEntity? = null

    /**
     * Unannotated, so Gson expects JSON keys spelled exactly like these properties, for example
     * isLiveStealth.
     */
    class BarrageEntity : Serializable {
        var isLiveStealth: Boolean? = null
        var name: String? = null
        var nickname: String? = null
        var logo: String? = null
        var content: String? = null
        /**
         * Log text shows only name, nickname and content; isLiveStealth and logo are left out.
         */
        override fun toString() = "BarrageEntity(name=$name, nickname=$nickname, content=$content)"
    }

    class WorldLoudspeakerEntity : Serializable {
        var nickname: String? = null
        var logo: String? = null
        var content: String? = null
    }

    class GiftAwardEntity : Serializable {
        var name: String? = null
        /**
         * Held as text; Gson's string adapter also accepts a JSON number here and keeps its digits
         * as a string.
         */
        var ecoin: String? = null
        var isExplosion: Boolean = false
        var percentage: Int = 0
        override fun toString() =
            "GiftAwardEntity(name=$name, ecoin=$ecoin, isExplosion=$isExplosion, percentage=$percentage)"
    }

    class PraiseMmdEntity : Serializable {
        var content: String? = null
    }

    class PraiseMmdNumEntity : Serializable

    class ContributorChanged : Serializable {
        var message: String? = null
    }

    class AudienceRank : Serializable {
        var anchorName: String? = null
        var audienceRank: ArrayList<AudienceRankItem>? = null
    }

    class GuardInfo : Serializable {
        var userName: String? = null
        /**
         * guardianType stays 0 when the key is missing, so 0 also stands for an absent value.
         */
        var guardianType: Int = 0
    }

    class LevelMessageEntity : Serializable {
        var name: String? = null
        var level: Int = 0
        var levelType: Int = 0
        var isWholeRoom: Boolean = false
        var isAnimation: Boolean = false
        /**
         * Each entry pairs a text piece with its colour, in list order.
         */
        var msgHtml: List<HtmlStyleEntity>? = null
    }

    class FansGroupTaskEntity : Serializable {
        var expireAt: Long = 0
    }

    class FansGroupJoin : Serializable {
        var name: String? = null
        var type: Int = 0
    }

    class RecorderSeatChange : Serializable {
        /**
         * showSeat stays false when living_show_seat arrives without it.
         */
        var showSeat: Boolean = false
    }

    class GrabSeatChanged : Serializable {
        var userRanks: List<ContributorListBean>? = null
    }

    class AnchorTaskEntity : Serializable {
        var name: String? = null
    }

    class HourRankTop : Serializable {
        var user: HourUser? = null
        var startTime: Long = 0
        var endTime: Long = 0
    }

    /**
     * No fields: Gson skips whatever the object contains, so a hour_rank_cancel message carries
     * only its presence.
     */
    class HourRankCancel : Serializable

    class BecomeGuardian : Serializable {
        var userName: String? = null
        var guardianTitle: String? = null
    }

    /**
     * time is a primitive Long that reads 0 when absent, while the boxed fields stay null, so a
     * missing coin or type can be told apart from a zero one.
     */
    class RedEnvelop : Serializable {
        var code: String? = null
        var coin: Int? = null
        var logoUrl: String? = null
        var time: Long = 0
        var title: String? = null
        var type: Int? = null
        var duration: Int? = null
        var endTime: Long? = null
        var multiple: Int? = null
    }

    /**
     * Empty like GrabBenchResult: a bench_start key signals only that it arrived.
     */
    class GrabBenchStart : Serializable

    /**
     * Shared by bench_info and bench_result; both give an empty object whatever fields the server
     * sends.
     */
    class GrabBenchResult : Serializable

    class TopRunway : Serializable {
        var type: Int = 0
        var nickName: String? = null
        var gameName: String? = null
        var behavior: String? = null
        var winGameCoin: String? = null
        var detail: String? = null
        var detailHtml: List<HtmlStyleEntity>? = null
    }

    /**
     * Its nested data repeats from, to, number and runMsgFormat in SurpassEntity, so a runway
     * message can carry these values at two levels.
     */
    class RunwayEntity : Serializable {
        var runType: String? = null
        var goodsId: String? = null
        var from: String? = null
        var to: String? = null
        var number: String? = null
        var level: Int = 0
        var vid: String? = null
        var runMsgFormat: String? = null
        var data: SurpassEntity? = null
    }

    class SurpassEntity : Serializable {
        var stealth: Boolean = false
        var from: String? = null
        var fromLogourl: String? = null
        var to: String? = null
        var toolLogo: String? = null
        var number: String? = null
        var rankTypeText: String? = null
        var rank: String? = null
        var runMsgFormat: String? = null
    }

    /**
     * type arrives as a string beside data, and data holds the message, from and prize texts.
     */
    class ExtraCommentEntity : Serializable {
        var type: String? = null
        var data: ExtraCommentData? = null
    }

    class ExtraCommentData : Serializable {
        var message: String? = null
        var from: String? = null
        var prize: String? = null
    }
}
