/*
 * Holds app-wide configuration parsed by Gson from one JSON object: mostly URLs, signature
 * strings, description texts and hash strings, plus option lists and nested config objects. Each
 * property takes the key named in its @SerializedName, which sometimes differs from the Kotlin
 * name. Private setters make most values read-only to other Kotlin code, while Gson writes the
 * backing fields by reflection. Every field defaults to null, or 0 for videoMinDuration, so a key
 * missing from the JSON leaves that default and callers must handle it.
 */
package com.talteren.network.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AppConfigEntity : Serializable {

    @SerializedName("beautyOpt")
    @Deprecated("")
    private var beautyOpt: IntArray? = null

    /**
     * The sign strings are opaque here: this class only stores what the JSON held.
     */
    @SerializedName("micSign")
    var micSign: String? = null
        private set

    @SerializedName("pkSign")
    var pkSign: String? = null
        private set

    @SerializedName("oneSidePkDesc")
    var oneSidePkDesc: String? = null
        private set

    @SerializedName("oneSidePkJumpDesc")
    var oneSidePkJumpDesc: String? = null
        private set

    @SerializedName("resourceSign")
    @Deprecated("ios专用")
    private var resourceSign: String? = null

    /**
     * The JSON key is rcPath; the property name can change freely, but editing the annotation
     * changes which key Gson reads.
     */
    @SerializedName("rcPath")
    var webRechargeUrl: String? = null
        private set

    @SerializedName("chatRPSign")
    var chatRPSign: String? = null
        private set

    @SerializedName("chatTASign")
    var chatTASign: String? = null
        private set

    @SerializedName("fansClubSign")
    var fansClubSign: String? = null
        private set

    @SerializedName("anLiveUrl")
    var anLiveUrl: String? = null
        private set

    /**
     * Unlike its neighbours, this IntArray has a public setter, so other code can replace it after
     * parsing; Gson fills it from a JSON array of integers.
     */
    @SerializedName("battleOptionList")
    var battleOptionList: IntArray? = null

    /**
     * URL fields are plain strings; nothing here checks that they are well-formed.
     */
    @SerializedName("coinFAQURL")
    var coinFAQURL: String? = null
        private set

    @SerializedName("earnFAQURL")
    var earnFAQURL: String? = null
        private set

    @SerializedName("contactURL")
    var contactURL: String? = null
        private set

    @SerializedName("topUpAgreementURL")
    var topUpAgreementURL: String? = null
        private set

    @SerializedName("usageSpecificationURL")
    var usageSpecificationURL: String? = null
        private set

    @SerializedName("dcoinShareURL")
    var dcoinShareURL: String? = null
        private set

    @SerializedName("myLevelURL")
    var myLevelURL: String? = null
        private set

    /**
     * Two app ID strings from separate keys; either may be null on its own.
     */
    @SerializedName("agoraAppID")
    var agoraAppID: String? = null
        private set

    @SerializedName("agoraIeasyAppID")
    var agoraIeasyAppID: String? = null
        private set

    /**
     * The MD5 strings are stored as received; no checking happens in this class.
     */
    @SerializedName("androidMd5")
    var androidMd5: String? = null
        private set

    @SerializedName("cardMD5")
    var cardMD5: String? = null
        private set

    @SerializedName("pspMD5")
    var pspMD5: String? = null
        private set

    @SerializedName("freeGiftID")
    var freeGiftID: String? = null
        private set

    @SerializedName("quickGiftID")
    var quickGiftID: String? = null
        private set

    /**
     * Typed as a read-only List<Int>; Gson fills it with a list it creates, but Kotlin callers see
     * only read methods.
     */
    @SerializedName("liveRightMenu")
    var liveRightMenu: List<Int>? = null
        private set

    @SerializedName("liveBroadcastDesc")
    @Deprecated("似乎没用到")
    var liveBroadcastDesc: String? = null
        private set

    /**
     * A JSON array of strings; it stays null, not empty, when the key is missing.
     */
    @SerializedName("livePresetCommentList")
    var livePresetCommentList: ArrayList<String>? = null
        private set

    @SerializedName("gmShopURL")
    var gmShopURL: String? = null
        private set

    /**
     * Each element is a RecommendTypeEntity parsed by Gson; for Java serialization of this config
     * to succeed, that type must be Serializable too.
     */
    @SerializedName("recommendTag")
    var recommendTag: ArrayList<RecommendTypeEntity>? = null
        private set

    @SerializedName("bigWheelURL")
    var bigWheelURL: String? = null
        private set

    @SerializedName("lotteryShowURL")
    var lotteryShowURL: String? = null
        private set

    @SerializedName("hourRankUrl")
    var hourRankUrl: String? = null
        private set

    @SerializedName("playgroundURL")
    var playgroundURL: String? = null
        private set

    @SerializedName("cashoutinfo")
    var cashoutinfo: String? = null
        private set

    @SerializedName("exCoinDesc")
    var exCoinDesc: String? = null
        private set

    @SerializedName("ybDesc")
    var ybDesc: String? = null
        private set

    @SerializedName("mlDesc")
    var mlDesc: String? = null
        private set

    @SerializedName("pPalDesc")
    var pPalDesc: String? = null
        private set

    /**
     * Both share lists use ShareEntity elements but come from separate keys, so one can be present
     * while the other is null.
     */
    @SerializedName("shareInfoList")
    var shareInfoList: ArrayList<ShareEntity>? = null
        private set

    @SerializedName("shareButtonList")
    var shareButtonList: ArrayList<ShareEntity>? = null
        private set

    @SerializedName("defaultCoverWall")
    var defaultCoverWall: String? = null
        private set

    @SerializedName("coverWallDescUrl")
    var coverWallDescUrl: String? = null
        private set

    @SerializedName("renameDesc")
    var renameDesc: String? = null
        private set

    @SerializedName("homeGuideUrl")
    var homeGuideUrl: String? = null
        private set

    @SerializedName("homeGuideContent")
    var homeGuideContent: String? = null
        private set

    @SerializedName("rankClick")
    var rankClick: String? = null
        private set

    @SerializedName("replayPbHash")
    var replayPbHash: String? = null
        private set

    @SerializedName("pkBg")
    var pkBg: String? = null
        private set

    /**
     * giftSendingOptionList :  赠送礼物列表
     */
    @SerializedName("giftSendingOptionList")
    var giftSendingOptionList: ArrayList<Int>? = null
        private set

    @SerializedName("myTaskURL")
    var myTaskURL: String? = null
        private set

    @SerializedName("myAchievementURL")
    var myAchievementURL: String? = null
        private set

    @SerializedName("myTitleURL")
    var myTitleURL: String? = null
        private set

    /**
     * Reads the JSON key aclocationDesc; the longer Kotlin name does not affect parsing.
     */
    @SerializedName("aclocationDesc")
    var anchorLocationDesc: String? = null
        private set

    @SerializedName("authSign")
    var authSign: String? = null
        private set

    @SerializedName("registerAwardDesc")
    var registerAwardDesc: String? = null
        private set

    @SerializedName("specShareUrl")
    @Deprecated("看小周代码，该字段没用到")
    private var specShareUrl: String? = null

    @SerializedName("userQualificationUrl")
    var userQualificationUrl: String? = null
        private set

    @SerializedName("userCertUrl")
    var userCertUrl: String? = null
        private set

    @SerializedName("broadcastChannel")
    var broadcastChannel: String? = null
        private set

    @Deprecated("小周已注释掉")
    @SerializedName("userCert")
    private var userCert: String? = null

    @SerializedName("wcGuideURL")
    @Deprecated("小周代码已注释")
    private var wcGuideURL: String? = null

    @SerializedName("wxpayURL")
    @Deprecated("小周代码已注释")
    private var wxpayURL: String? = null

    /**
     * A nested object: null when the key is absent, otherwise a WxAssetEntity that Gson fills
     * field by field.
     */
    @SerializedName("wxAsset")
    var wxAsset: WxAssetEntity? = null
        private set

    @SerializedName("meiqiaAccessKey")
    var meiqiaAccessKey: String? = null
        private set

    /**
     * BoostOption elements, which, like other nested types, must be Serializable for Java
     * serialization of this object to work.
     */
    @SerializedName("wishBoostOptionList")
    var wishBoostOptionList: ArrayList<BoostOption>? = null
        private set

    @SerializedName("certModelList")
    var certModelList: ArrayList<CertificationEntity>? = null
        private set

    @SerializedName("wishDesc")
    var wishDesc: String? = null
        private set

    @SerializedName("shortVideoDesc")
    var shortVideoDesc: String? = null
        private set

    @SerializedName("trendDesc")
    var trendDesc: String? = null
        private set

    @SerializedName("slideDesc")
    var slideDesc: String? = null
        private set

    /**
     * A primitive Long, so a missing key leaves 0 rather than null and cannot be told apart from a
     * sent 0; a fractional number makes Gson fail while parsing.
     */
    @SerializedName("videoMinDuration")
    var videoMinDuration: Long = 0
        private set

    @SerializedName("videoPmDesc")
    var videoPmDesc: String? = null
        private set

    @SerializedName("trwLmt")
    var trwLmt: String? = null
        private set

    @SerializedName("roomRankSetting")
    @Deprecated("看小周的代码没有使用到该字段")
    private var roomRankSetting: RoomRank? = null

    //房间收费描述
    @SerializedName("roomChargeDesc")
    var roomChargeDesc: String? = null
        private set

    /**
     * A nested TrtcConfig object, null when its key is absent.
     */
    @SerializedName("trtcConfig")
    var trtcConfig: TrtcConfig? = null
        private set

    @SerializedName("broadcastSocketChannel")
    @Deprecated("小周没用上")
    private val broadcastSocketChannel: String? = null

    /**
     * The four video hash strings come from separate keys and may be present independently of one
     * another.
     */
    @SerializedName("videoPbHash")
    var videoPbHash: String? = null
        private set

    @SerializedName("videoPsHash")
    var videoPsHash: String? = null
        private set

    @SerializedName("videoPyHash")
    var videoPyHash: String? = null
        private set

    @SerializedName("videoNpsHash")
    var videoNpsHash: String? = null
        private set

    var hourRankRotation: String? = null
        private set

    /**
     * Also unannotated and, unlike most fields, publicly settable, so code outside the class can
     * overwrite the parsed value.
     */
    var bvUrl: String? = null
}
