/*
 * Holds one chat-room message received over the socket layer. It extends BaseLevelEntity, so each
 * message also carries the sender's level data. Its constant groups give the codes expected in
 * msgType, type and name, and the getters and setters read and write the private fields. Only
 * getContent has logic: it rewrites a bracket markup in the text before it is shown. toString
 * prints the raw stored content together with inherited level fields for logging.
 */
package com.valvivio.video.bean.socket;

import com.google.gson.annotations.SerializedName;
import com.valvivio.video.bean.user.BaseLevelEntity;
import com.valvivio.video.utils.GsonUtil;

public class NewComment extends BaseLevelEntity {

    /**
     * These codes are strings, unlike the int codes below, and name kinds of system message.
     */
    public static final String NAME_SYSTEM_SECRETARY = "0"; // 系统消息 - 小秘书
    public static final String NAME_SYSTEM_FOLLOW = "1"; // 系统消息 - 关注
    public static final String NAME_KICK_OUT = "2"; // 系统消息 - 踢出直播
    public static final String NAME_LEVEL_NOTICE = "3"; // 用户等级升级通知

    /**
     * Values for msgType, as listed on the msgType field.
     */
    public static final int MSG_TYPE_COMMENT = 0; //普通消息
    public static final int MSG_TYPE_SYS = 1; //系统消息
    public static final int MSG_TYPE_FOLLOW = 2; //关注消息
    public static final int MSG_TYPE_SHUTUP = 3; //禁言消息

    /**
     * Values for the type field; 7 and 8 mark messages built on the device rather than received.
     */
    public static final int TYPE_INTO_TIPS = 1;         // 进入直播后欢迎语
    public static final int TYPE_INTO_GIFT = 2;         // 进入直播后欢迎语屏蔽时显示的礼物
    public static final int TYPE_INTO_EXPRESSION = 3;   // 进入直播后钻的动图图片表情
    public static final int TYPE_INTO_RED_PACK = 4;     // 红包消息
    public static final int TYPE_GAME = 5;     // 游戏
    public static final int TYPE_GAME_WINNING = 6;     // 游戏中奖通知
    public static final int TYPE_LOCAL_ATTENTION = 7;     // 点击关注时本地消息
    public static final int TYPE_LOCAL_REPLY = 8;     // 回复时本地消息
    /**
     * A count-down constant with the value 2, which TYPE_INTO_GIFT and MSG_TYPE_FOLLOW also use,
     * so a plain 2 alone cannot tell these codes apart.
     */
    public static final int TIME_COUNT_DOWN = 2; //倒计时

    private long id;
    private String vid;
    private String logourl;
    private String name;
    private String nickname;
    private String content;
    /**
     * create_time is kept as text and create_time_span holds a separate int form; this class does
     * no conversion between them.
     */
    private String create_time;//创建时间
    private int create_time_span;//创建时间
    private int is_guest;
    private int msgType;//0 普通消息 、1系统消息、2 关注消息、3 禁言消息
    private int type;//消息type
    private int uiid;
    private int countDown;
    private boolean isMysteryGift;
    private String customContent;
    private String reply_name;
    private String reply_nickname;

    private String fl;
    public int agt;
    private int fgt;

    private String remarks;

    /**
     * The key matches the field name, so the annotation keeps the JSON key fixed even if the field
     * is renamed.
     */
    @SerializedName("tn")
    private String tn;
    @SerializedName("tc")
    private int tc;

    private int anchorFanLevel;
    private String anchorFansName;
    /**
     * Starts true, so the shine animation stays on until setShineAnimEnable or parsed data sets it
     * false.
     */
    private boolean shineAnimEnable=true;

    public boolean isShineAnimEnable() {
        return shineAnimEnable;
    }

    public void setShineAnimEnable(boolean shineAnimEnable) {
        this.shineAnimEnable = shineAnimEnable;
    }

    public void setIsMysteryGift(boolean isMysteryGift) {
        this.isMysteryGift = isMysteryGift;
    }

    public boolean isMysteryGift() {
        return isMysteryGift;
    }

    public void setCustomContent(String customContent) {
        this.customContent = customContent;
    }

    public String getCustomContent() {
        return customContent;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setUiid(int uiid) {
        this.uiid = uiid;
    }

    public int getUiid() {
        return uiid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setReply_name(String reply_name) {
        this.reply_name = reply_name;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setCreate_time_span(int create_time_span) {
        this.create_time_span = create_time_span;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_guest(int is_guest) {
        this.is_guest = is_guest;
    }

    public void setReply_nickname(String reply_nickname) {
        this.reply_nickname = reply_nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getReply_name() {
        return reply_name;
    }

    public String getVid() {
        return vid;
    }

    public int getCreate_time_span() {
        return create_time_span;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTn() {
        return tn;
    }

    public int getIs_guest() {
        return is_guest;
    }

    public int getTc() {
        return tc;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public String getName() {
        return name;
    }

    public void setTc(int tc) {
        this.tc = tc;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Converts the bracket markup only when the text contains both "[[" and "]]". Every "[["
     * becomes ":::::" and every "]]" is removed, so "hi [[smile]]" returns "hi :::::smile". Null,
     * or text with only one of the two markers, is returned unchanged. The stored field is never
     * modified, so repeated calls give the same result.
     */
    public String getContent() {
        if (content != null) {
            //含有[[]]时，把[[替换为:::::并去掉]]
            if (content.indexOf("[[") != -1 && content.indexOf("]]") != -1) {
                return content.replace("[[", ":::::").replace("]]", "");
            }
        }
        return content;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public String getFl() {
        return fl;
    }

    public int getFgt() {
        return fgt;
    }

    @Override
    public String toString() {
        // Builds a debug string from local fields plus values from BaseLevelEntity (gt, uui and
        // the level getters), with uui serialized through GsonUtil.toJson. content here is the raw
        // stored text, not the converted form that getContent returns.
        return "NewComment{" +
                "id=" + id +
                ", vid='" + vid + '\'' +
                ", logourl='" + logourl + '\'' +
                ", name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", content='" + content + '\'' +
                ", is_guest=" + is_guest +
                ", type=" + type +
                ", remarks='" + remarks + '\'' +
                ",gt=" + gt + '\'' +
                "vip=" + getVip() +
                ", level=" + getLevel() +
                ", vip_level=" + getVip_level() +
                ", anchor_level=" + getAnchor_level() +
                ", certification=" + getCertification() +
                ", riceRanking=" + getRiceRanking() +
                ", riceYearRanking=" + getRiceYearRanking() +
                ", gt=" + gt +
                ", noble_level=" + getNoble_level() +
                ", isLiveStealth=" + isLiveStealth() +
                ", uui=" + GsonUtil.toJson(uui) +
                '}';
    }

    public String getAnchorFansName() {
        return anchorFansName;
    }

    public void setFgt(int fgt) {
        this.fgt = fgt;
    }

    public void setAnchorFanLevel(int anchorFanLevel) {
        this.anchorFanLevel = anchorFanLevel;
    }

    public int getAnchorFanLevel() {
        return anchorFanLevel;
    }

    public void setAnchorFansName(String anchorFansName) {
        this.anchorFansName = anchorFansName;
    }
}
