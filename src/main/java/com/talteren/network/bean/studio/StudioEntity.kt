/*
 * Holds the full state of one live room as Gson maps it from the server's JSON. This includes host
 * identity, stream and chat endpoints, counters, share links, timing, and nested beans for
 * activities, mic link, red packets, wishes and ranks. Most properties have private setters, so
 * only reflection-based parsing fills them. follow, popularRedPackModel, redPackList, showSeat and
 * fansGroupChannel stay publicly writable after load.
 */
package com.talteren.network.bean.studio

import com.talteren.network.bean.HourRank
import com.talteren.network.bean.RedEnvelop
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StudioEntity :Serializable{

    @SerializedName("name")
    var name:String?=null//姓名
        private set
    @SerializedName("nickname")
    var nickname:String?=null//昵称
        private set
    @SerializedName("logourl")
    var logourl:String?=null//主播头像
        private set
    @SerializedName("thumb")
    var thumb:String?=null//背景图
        private set
    @SerializedName("horizontal")
    var horizontal:Int=0//0：竖屏，1：横屏
        private set
    @SerializedName("chat_server_ip")
    var chatServerIp:String?=null//chat_server_ip
        private set
    /**
     * The port is kept as a string, as is hcsPort.
     */
    @SerializedName("chat_server_port")
    var chatServerPort:String?=null//chat_server_port
        private set
    @SerializedName("title")
    var title:String?=null//直播标题
        private set
    @SerializedName("playUrl")
    var playUrl:String?=null//直播地址
        private set
    @SerializedName("vip")
    var vip:Boolean=false//是否是Vip
        private set
    /**
     * Counters default to 0 when the key is absent.
     */
    @SerializedName("likeCount")
    var likeCount:Int=0//当前点赞数
        private set
    @SerializedName("commentCount")
    var commentCount:Int=0//当前评论数
        private set
    @SerializedName("watchCount")
    var watchCount:Int=0//当前观看总数
        private set
    @SerializedName("watchingCount")
    var watchingCount:Int=0//当前观看在线数
        private set
    @SerializedName("location")
    var location:String?=null//地点
        private set
    /**
     * An Int here, whereas EmptyStudioEntity carries living as a Boolean.
     */
    @SerializedName("living")
    var living:Int=0//是否正在直播
        private set
    /**
     * Public setter, so the follow state can be flipped locally without reparsing.
     */
    @SerializedName("follow")
    var follow:Boolean=false//是否关注该主播
    @SerializedName("vid")
    var vid:String?=null//推流id
        private set
    @SerializedName("imUser")
    var imUser:String?=null
        private set
    @SerializedName("extra")
    var extra:String?=null
        private set
    @SerializedName("like")
    var like:Int=0//当前用户是否点赞
        private set
    @SerializedName("dislike")
    var dislike:Int=0//当前用户是否踩
        private set
    @SerializedName("topicId")
    var topicId:Long=0//话题id
        private set
    @SerializedName("topicTitle")
    var topicTitle:String?=null//话题标题
        private set
    /**
     * Null, not empty, when the key is absent, so callers must null-check both activity lists.
     */
    @SerializedName("liveActivity")
    var liveActivity: List<LiveActivityEntity>?=null//直播间活动入口
        private set
    @SerializedName("liveActivityBottom")
    var liveActivityBottom: List<LiveActivityEntity>?=null//直播间底部bar
        private set

    @SerializedName("shareUrl")
    var shareUrl:String?=null//直播分享链接
        private set
    @SerializedName("shareThumbUrl")
    var shareThumbUrl:String?=null//分享图片
        private set
    @SerializedName("shareQRCodeUrl")
    var shareQRCodeUrl:String?=null//二维码地址
        private set
    /**
     * Nested flag object; null when the server omits it.
     */
    @SerializedName("superExplosionInfo")
    var superExplosionInfo:SuperLotteryEntity?=null// 超级爆炎
        private set
    @SerializedName("micConnectUser")
    var micConnectUser: LiveMicEntity? =null //连麦对象
        private set
    @SerializedName("popularRedPackModel")
    var popularRedPackModel:RedEnvelop?=null//红包
    /**
     * The numeric and text forms of the start moment come as separate keys; neither is derived
     * from the other here.
     */
    @SerializedName("liveStartTimeSpan")
    var liveStartTimeSpan:Long=0//"开播时间戳"
        private set
    @SerializedName("liveStartTime")
    var liveStartTime:String?=null//"开播时间yyyy-MM-dd HH:mm:ss"
        private set
    @SerializedName("liveStopTimeSpan")
    var liveStopTimeSpan:Long=0//"结束时间戳"
        private set
    @SerializedName("liveStopTime")
    var liveStopTime:String?=null//"结束时间"
        private set
    @SerializedName("sentTimeLength")
    var sentTimeLength:Long=0//"本次推流已持续的时间"
        private set

    @SerializedName("hcsIp")
    var hcsIp:String?=null//"hcsIp"
        private set
    @SerializedName("hcsPort")
    var hcsPort:String?=null//"hcsPort"
        private set
    @SerializedName("anchor_mall")
    var anchorMall:String?=null
        private set
    @SerializedName("nobleExpireInform")
    var nobleExpireInform: NobleExpireInformEntity?=null
        private set
    @SerializedName("rightMenuList")
    var rightMenuList: List<MiddleRightMenuIcon>?=null
        private set
    /**
     * Publicly writable, like popularRedPackModel, so red packets can be changed after parsing.
     */
    @SerializedName("redPackList")
    var redPackList: List<RedEnvelop>?=null

    @SerializedName("mode")
    var mode = 0 //  直播间类型 0-聊天室/普通直播间，1-付费直播间
        private set
    @SerializedName("allowSaveAsPay")
    var allowSaveAsPay:Boolean=false//是否有禮物交易權限
        private set
    @SerializedName("showSeat") // 是否显示座位
    var showSeat: Boolean = false
    @SerializedName("fansGroupJoinMsg")
    var fansGroupJoinMsg : FansJoinMsg?=null// 进入直播间，如果是粉丝团成员, 推送一条粉丝团成员消息
        private set
    /**
     * Defaults to false when the key is missing, since the initializer runs in the no-arg
     * constructor Gson calls.
     */
    @SerializedName("fansGroupChannel")
    var fansGroupChannel = false// 进入直播间; 如果有粉丝团频道, 返回 true, 否则返回 false
    @SerializedName("luckPoolInfo")
    var luckPoolInfo: LuckyGiftPoolEntity? = null // 幸运礼物奖池信息
        private set
    @SerializedName("isRobotVideo")
    var isRobotVideo=false
        private set
    @SerializedName("allowMic")
    var allowMic=false //允许连麦
        private set
    @SerializedName("watchId")
    var watchId = 0 // Feed流列表id
        private set
    /**
     * A read-only String holding a code, not a number; it stays "0" unless the JSON supplies the
     * key.
     */
    @SerializedName("permission")
    val permission = "0" // 0 无操作权限，1 操作encourage权限
    @SerializedName("wishInfo")
    var wishInfo: WishInfo? = null // 心愿信息
        private set
    var hourRank: HourRank? = null // 小时榜榜单
        private set
}
