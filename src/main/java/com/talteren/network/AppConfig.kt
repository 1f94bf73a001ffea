/*
 * Stores two server-supplied configuration objects as JSON strings in one private
 * SharedPreferences file and exposes their fields as typed accessors. update and updateNew
 * serialize an entity with GsonUtils under separate keys. Every accessor reads through
 * mMAppConfigEntity or mMNewBaseInfoEntity, which re-read and re-parse the stored JSON on each
 * access instead of caching a parsed object. Until an update has stored something, or when parsing
 * fails, the entity is null and accessors fall back to null, empty strings, empty lists, false or
 * zero. Feature switches are derived from whether a field is non-empty, not from a boolean.
 */
package com.talteren.network

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.GsonUtils
import com.brivatix.common.util.Logger
import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.BoostOption
import com.talteren.network.bean.CertificationEntity
import com.talteren.network.bean.NewBaseInfoEntity
import com.talteren.network.bean.ShareEntity

/**
 * app 配置信息
 */
object AppConfig {
    /**
     * File name shared by both configuration keys, so both entities live in the same preferences
     * file.
     */
    private const val SP_NAME = "SP_NAME_APP_CONFIG"
    private const val SP_KEY_CONFIG_JSON = "SP_KEY_CONFIG_JSON" //老后台  mMAppConfigEntity
    private const val SP_KEY_CONFIG_JSON_NEW = "SP_KEY_CONFIG_JSON_NEW" //新后台  mMNewBaseInfoEntity

    /**
     * Resolved on first use, so the application context from EVBaseNetworkClient must already be
     * available when any accessor or update is first called.
     */
    private val mSharedPreferences: SharedPreferences by lazy {
        EVBaseNetworkClient.getApplicationContext()
            .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    /**
     * A computed property with no backing field: each read calls getAppConfig, which costs one
     * preferences lookup plus one JSON parse. An accessor always sees the most recently stored
     * config, but two reads in one expression may parse twice.
     */
    private val mMAppConfigEntity: AppConfigEntity? get() = getAppConfig()

    //保存配置信息
    @JvmStatic
    fun update(appConfigEntity: AppConfigEntity) {
        // Serialization or storage failures are caught and only printed, so the caller gets no
        // signal and the previously stored JSON stays in place.
        try {
            val jsonStr = GsonUtils.toJson(appConfigEntity)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so getAppConfig sees the new JSON right away.
            mSharedPreferences.edit().putString(SP_KEY_CONFIG_JSON, jsonStr).apply()
            Logger.i("kongqwdddddg", "配置保存成功")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 获取配置信息
     */
    private fun getAppConfig(): AppConfigEntity? {
        try {
            // A missing key returns null before any parsing, so a fresh install yields a null
            // entity, not an empty one.
            val userConfigJson = mSharedPreferences.getString(SP_KEY_CONFIG_JSON, null)
                ?: return null
            return GsonUtils.fromJson(userConfigJson, AppConfigEntity::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * 获取APK下载路径
     * @return String
     */
    fun getApkDownloadUrl(): String? {
        return mMAppConfigEntity?.anLiveUrl
    }

    /**
     * 获取web 充值页地址
     * @return String
     */
    fun getWebRechargeUrl(): String? {
        return mMAppConfigEntity?.webRechargeUrl
    }

    /**
     * 是否打开提示跳转到对方直播间参与PK
     */
    fun isOneWayPKToOppositeLiveRoomEnable(): Boolean {
        // The flag is true only when the description text is present and non-empty; a null config
        // or empty string disables it.
        return !TextUtils.isEmpty(mMAppConfigEntity?.oneSidePkJumpDesc)
    }

    /**
     * 是否支持单向PK
     */
    fun isOneWayPKEnable(): Boolean {
        return !TextUtils.isEmpty(mMAppConfigEntity?.oneSidePkDesc)
    }

    /**
     * 直播间右上角列表
     */
    fun liveRoomRightIconConfig(): List<Int>? {
        return mMAppConfigEntity?.liveRightMenu
    }

    /**
     * 是否显示用户定位
     */
    @JvmStatic
    val isShowAnchorLocation: Boolean
        get() {
            // The safe call yields null when there is no config, and isNullOrEmpty treats that
            // like an empty string, so the result is false.
            return !mMAppConfigEntity?.anchorLocationDesc.isNullOrEmpty()
        }

    /**
     *控制视频事否显示 像素哈希
     */
    fun isShowVideoPyHash(): Boolean {
        return !mMAppConfigEntity?.videoPyHash.isNullOrEmpty()
    }

    /**
     *控制视频事否显示 比特哈希
     */
    fun isShowVideoPbHash(): Boolean {
        return !mMAppConfigEntity?.videoPbHash.isNullOrEmpty()
    }

    /**
     *控制视频事否显示 金额设置
     */
    fun isShowVideoChangePrice(): Boolean {
        return !mMAppConfigEntity?.videoPmDesc.isNullOrEmpty()
    }

    /**
     * 获取声网AppID
     */
    @JvmStatic
    val agoraAppID: String
        get() {
            // Falls back to an empty string instead of null, so Java callers of these @JvmStatic
            // String properties must test for emptiness rather than null.
            return mMAppConfigEntity?.agoraAppID ?: ""
        }

    /**
     * 获取充值协议链接地址
     */
    @JvmStatic
    val topUpAgreementURL: String
        get() {
            return mMAppConfigEntity?.topUpAgreementURL ?: ""
        }

    /**
     * 获取直播描述
     */
    @JvmStatic
    val liveBroadcastDesc: String?
        get() {
            return getAppConfig()?.liveBroadcastDesc
        }

    /**
     * 获取分享信息列表
     */
    @JvmStatic
    val shareInfoList: ArrayList<ShareEntity>
        get() {
            // When there is no config or no list, a new empty list is returned on each call;
            // changes to it are not stored.
            return mMAppConfigEntity?.shareInfoList ?: arrayListOf()
        }

    /**
     * 获取我的任务链接
     */
    @JvmStatic
    val myTaskURL: String
        get() {
            return mMAppConfigEntity?.myTaskURL ?: ""
        }

    /**
     * 获取小时排行链接
     */
    @JvmStatic
    val mHourRankRotationL: String
        get() {
            return mMAppConfigEntity?.hourRankRotation ?: ""
        }

    /**
     * 获取轻寓声网AppID
     */
    @JvmStatic
    val agoraIeasyAppID: String
        get() {
            return mMAppConfigEntity?.agoraIeasyAppID ?: ""
        }

    /**
     * 获取约播式认证接口
     */
    @JvmStatic
    val userCertUrl: String
        get() {
            return mMAppConfigEntity?.userCertUrl ?: ""
        }

    //是否审核中
    @JvmStatic
    val isAuditing = false

    //发心愿
    fun isSupportPublishWish(): Boolean {
        return !TextUtils.isEmpty(mMAppConfigEntity?.wishDesc)
    }

    //发心愿加强心愿
    fun wishBoostOptionList(): ArrayList<BoostOption>? {
        return mMAppConfigEntity?.wishBoostOptionList
    }

    //我的成就
    fun myAchievementURL(): String? {
        return mMAppConfigEntity?.myAchievementURL
    }

    //录屏最小时长
    fun getVideoSaveMinDuration(): Long? {
        return mMAppConfigEntity?.videoMinDuration
    }

    //直播称号
    fun myTitle(): String? {
        return mMAppConfigEntity?.myTitleURL
    }

    /**
     * is support battle (pk)
     */
    @JvmStatic
    val isSupportBattle: Boolean
        get() {
            // The comparison with true maps both a missing config and a missing list to false; an
            // empty list is also false.
            return mMAppConfigEntity?.battleOptionList?.isNotEmpty() == true
        }

    /**
     * is support withdrawal by bank card
     */
    @JvmStatic
    val isSupportWithdrawalByBankCard: Boolean
        get() {
            // Bank-card withdrawal is enabled by the presence of the cardMD5 value, not by a
            // dedicated boolean.
            return !mMAppConfigEntity?.cardMD5.isNullOrEmpty()
        }

    @JvmStatic
    /**
     * get withdrawal web url
     */
    val getWithdrawalWebUrl: String?
        get() {
            return mMAppConfigEntity?.cashoutinfo
        }

    /**
     * is support IM red envelopes
     */
    @JvmStatic
    val isSupportIMRedEnvelopes: Boolean
        get() {
            return !mMAppConfigEntity?.chatRPSign.isNullOrEmpty()
        }

    /**
     * is support IM red IMTransfer
     */
    @JvmStatic
    val isSupportIMTransfer: Boolean
        get() {
            return !mMAppConfigEntity?.chatTASign.isNullOrEmpty()
        }

    /**
     * get the jump url of coin FAQ
     */
    @JvmStatic
    val coinFAQURL: String
        get() {
            return mMAppConfigEntity?.coinFAQURL ?: ""
        }

    /**
     * contact us
     */
    @JvmStatic
    val contactUsURL: String?
        get() {
            return mMAppConfigEntity?.contactURL
        }

    /**
     * invate url
     */
    @JvmStatic
    val dcoinShareURL: String?
        get() {
            return mMAppConfigEntity?.dcoinShareURL
        }

    /**
     * is support fans club
     */
    @JvmStatic
    val isSupportFansClub: Boolean
        get() {
            return !mMAppConfigEntity?.fansClubSign.isNullOrEmpty()
        }

    //获取pk背景图地址
    @JvmStatic
    val agoraPKBackground: String?
        get() {
            return mMAppConfigEntity?.pkBg
        }

    //是否支持连麦
    fun isSupportLinkMic(): Boolean {
        return !mMAppConfigEntity?.micSign.isNullOrEmpty()
    }

    //是否支持1V1
    fun isSupportOneToOne(): Boolean {
        return !mMAppConfigEntity?.mlDesc.isNullOrEmpty()
    }

    //直播pk
    fun isSupportPK(): Boolean {
        return !mMAppConfigEntity?.pkSign.isNullOrEmpty()
    }

    /**
     * 腾讯云TRTC
     */
    @JvmStatic
    fun trtcAppId(): String {
        // Each of the three TRTC getters parses the config separately; a null config or null
        // trtcConfig gives an empty string.
        return mMAppConfigEntity?.trtcConfig?.appId ?: ""
    }

    @JvmStatic
    fun trtcBizId(): String {
        return mMAppConfigEntity?.trtcConfig?.bizId ?: ""
    }

    @JvmStatic
    fun trtcSdkAppId(): String {
        return mMAppConfigEntity?.trtcConfig?.sdkappId ?: ""
    }

    //拉取预设值
    @JvmStatic
    fun livePresetCommentList(): ArrayList<String>? {
        return mMAppConfigEntity?.livePresetCommentList
    }

    /**
     * 底部栏 快速赠送ID
     */
    @JvmStatic
    val quickGiftID: String
        get() {
            return mMAppConfigEntity?.quickGiftID ?: ""
        }

    /**玩法/我的
     * 免费礼物ID
     */
    @JvmStatic
    val freeGiftID: String
        get() {
            return mMAppConfigEntity?.freeGiftID ?: ""
        }

    @JvmStatic
    val giftSendingOptionList: ArrayList<Int>
        get() {
            return mMAppConfigEntity?.giftSendingOptionList ?: arrayListOf()
        }

    //获取游戏弹窗
    @JvmStatic
    val dialogGameUrl: String?
        get() {
            return mMAppConfigEntity?.pspMD5
        }

    //获取游戏入口
    @JvmStatic
    val gameUrl: String?
        get() {
            return mMAppConfigEntity?.playgroundURL
        }

    ///获取大转盘入口
    @JvmStatic
    val lotteryDrawUrl: String?
        get() {
            return mMAppConfigEntity?.bigWheelURL
        }

    //获取任务中心入口
    @JvmStatic
    val taskCenterUrl: String?
        get() {
            return mMAppConfigEntity?.myTaskURL
        }

    //获取积分商城入口
    @JvmStatic
    val pointsMallURL: String?
        get() {
            return mMAppConfigEntity?.gmShopURL
        }

    /**
     * 排行榜前3是否是点击状态
     */
    @JvmStatic
    val rankClick: Boolean
        get() {
            // Returns true when the config is missing or rankClick is null or empty, and false
            // whenever rankClick has content.
            return mMAppConfigEntity?.rankClick.isNullOrEmpty()
        }

    //获取认证模型列表
    @JvmStatic
    val certModelList: ArrayList<CertificationEntity>
        get() {
            return mMAppConfigEntity?.certModelList ?: arrayListOf()
        }

    //美洽秘钥
    @JvmStatic
    val meiqiaAccessKey: String?
        get() {
            return mMAppConfigEntity?.meiqiaAccessKey
        }

    //获取认证Model
    @JvmStatic
    fun getCertification(certificationId: String?): String {
        // certModelList is read once here, so the whole search works on a single parsed copy.
        // Matching is by equality of id, so a null certificationId matches only an entity whose id
        // is also null.
        certModelList.forEach {
            if (it.id == certificationId) {
                return it.name
            }
        }
        // Reached when the list is empty, the config is missing or no id matches; for example, ids
        // ["1","2"] searched with "3" return "".
        return ""
    }

    /**
     * 视频马甲封面提示
     */
    @JvmStatic
    val coverWallDescUrl: String?
        get() {
            return mMAppConfigEntity?.coverWallDescUrl
        }

    /**
     * 获取默认封面
     */
    @JvmStatic
    val defaultCoverWall: String?
        get() {
            return mMAppConfigEntity?.defaultCoverWall
        }

    @JvmStatic
    val hourRankUrl: String?
        get() {
            return mMAppConfigEntity?.hourRankUrl
        }

    /**
     * 获取culb中backgrounvPicture
     */
    @JvmStatic
    fun getBvUrl(): String? {
        return mMAppConfigEntity?.bvUrl
    }

    /**
     * 获取注册奖励规则
     */
    @JvmStatic
    val registerAwardDesc: String?
        get() {
            return mMAppConfigEntity?.registerAwardDesc
        }

    /**
     * 校验游戏喇叭等级 trwLmt
     */
    @JvmStatic
    val gameLoudspeakerLevelLimit: String?
        get() {
            return mMAppConfigEntity?.trwLmt
        }

    /**
     * Like mMAppConfigEntity, this re-reads and re-parses SP_KEY_CONFIG_JSON_NEW on every access.
     * It is independent of the other key, so either entity can be present without the other.
     */
    private val mMNewBaseInfoEntity: NewBaseInfoEntity? get() = getAppConfigNew() //app 信息

    /**
     * 保存新配置信息
     */
    @JvmStatic
    fun updateNew(appConfigEntity: NewBaseInfoEntity) {
        try {
            val jsonStr = GsonUtils.toJson(appConfigEntity)
            // The full serialized config is written to the log on every save.
            Logger.i("updateNew",jsonStr)
            // Stored under a separate key, so saving this entity never overwrites the one saved by
            // update.
            mSharedPreferences.edit().putString(SP_KEY_CONFIG_JSON_NEW, jsonStr).apply()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 获取新配置信息
     */
    private fun getAppConfigNew(): NewBaseInfoEntity? {
        try {
            // Same null-on-missing and null-on-parse-failure behaviour as getAppConfig, applied to
            // the second key.
            val userConfigJson = mSharedPreferences.getString(SP_KEY_CONFIG_JSON_NEW, null)
                ?: return null
            return GsonUtils.fromJson(userConfigJson, NewBaseInfoEntity::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    //观赛模式
    fun getAudienceDescUrl(): String {
        return mMNewBaseInfoEntity?.audienceDescUrl ?: ""
    }

    //点赞礼物
    fun getThumbsUpGiftId(): Int {
        // 0 is returned both when no new config is stored and when the field itself is null, so
        // callers cannot tell these cases apart from a real id of 0.
        return mMNewBaseInfoEntity?.thumbsUpGiftId ?: 0
    }

    //查看特权
    fun getViewPrivilegesUrl(): String? {
        return mMNewBaseInfoEntity?.viewPrivilegesUrl
    }

    /**
     * Passes the stored cost text through unchanged, or null when the new config is absent.
     */
    fun getBarrageCostStr(): String? {
        return mMNewBaseInfoEntity?.barrageCostStr
    }

    //day recharge
    fun getDailyRechargeUrl(): String? {
        // Like the other getters on the new config, this returns null rather than an empty string
        // when nothing is stored.
        return mMNewBaseInfoEntity?.dailyRechargeUrl
    }

    //first rechargedesc url
    fun getFirstRechargeDescUrl(): String? {
        return mMNewBaseInfoEntity?.firstRechargeDescUrl
    }
}
