/*
 * Serializable settings bag gathered before starting a live session: stream identity and URLs,
 * camera, audio and beauty options, privacy and chat targets, payment, topic and best-IP choices,
 * and a permission list. Every field has a plain getter and setter that store values as given,
 * with no validation or cross-field logic, so any combination the caller sets is kept. Several
 * String fields start as the empty string and liveMirror starts true; all other fields take Java
 * defaults (null, 0, false).
 */
package com.valvivio.video.bean.video;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable requires every non-transient field to be serializable too; the fields
 * here are primitives, String and an ArrayList of Integer.
 */
public class LivePrepareConfig implements Serializable {

    private boolean isContinueRecord;
    private boolean isShowLocation;
    /**
     * The empty-string default means getActivityId returns non-null unless null is set explicitly;
     * the same holds for noticeId, the two allow lists, customThumbPath, chatUserId,
     * chatImUsername and payMoney.
     */
    private String activityId = "";

    /**
     * These four stream fields have no default and read as null until their setters run.
     */
    private String vid;
    private String liveUrl;
    private String liveTitle;
    private String liveShareUrl;

    private boolean isUseFrontCamera;
    private String noticeId = "";
    /**
     * Stored as a raw int; the setter accepts any value, including codes outside those listed
     * here, and 0 is the default.
     */
    private int videoLimitType;// 私密设置 0:公开 1：亲友可见 2：指定名单不可见 3：指定名单可见 4：*私密 9:收费直播
    /**
     * Allow lists are single Strings, not collections; any separator format is up to whoever fills
     * them.
     */
    private String videoAllowNameList = "";
    private String videoAllowFriendList = "";
    private String customThumbPath = "";    //自定义封面图（本地）
    private boolean isAudioOnly;
    private int chatType;
    private String chatUserId = "";
    private String chatImUsername = "";


    private int shareType;
    private boolean isBeautyOn;
    /**
     * extra, channel_id and token have no default and are null until set.
     */
    private String extra;

    private String channel_id;
    private String token;



    private boolean isAccompany;//是否是伴播
    /**
     * A long that reads as 0 when no topic is set.
     */
    private long topicId;//主播topic Id
    private String topicTitle;//主播topicTitle

    /**
     * isUseBestIP and bestIP are independent: setting an address does not turn the flag on, and
     * the flag can be true while bestIP is null.
     */
    private boolean isUseBestIP;
    private String bestIP;
    /**
     * The amount is kept as a String rather than a number, so no parsing or rounding happens here.
     */
    private String payMoney = ""; // 房费

    /**
     * The three beauty levels are plain ints defaulting to 0 and are not tied to isBeautyOn;
     * switching beauty off leaves the stored levels as they were.
     */
    private int beautyWhite;
    private int beautyRed;
    private int beautySkin;
    /**
     * The only boolean field with a true default, so a fresh config mirrors unless
     * setLiveMirror(false) is called.
     */
    private boolean liveMirror = true;  //是否镜像

    /**
     * No default, so getPermissionList returns null until set; the getter hands back the stored
     * list itself, so changes made through it alter this config.
     */
    private ArrayList<Integer> permissionList;

    private boolean sendMessage;

    public LivePrepareConfig() {
    }

    public void setBeautyOn(boolean beautyOn) {
        isBeautyOn = beautyOn;
    }

    public boolean isBeautyOn() {
        return isBeautyOn;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getChatType() {
        return chatType;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveShareUrl(String liveShareUrl) {
        this.liveShareUrl = liveShareUrl;
    }

    public String getLiveShareUrl() {
        return liveShareUrl;
    }

    /**
     * Boolean setters are named unevenly (setIsContinueRecord here, setBeautyOn and setAccompany
     * elsewhere), so callers must use the exact names.
     */
    public void setIsContinueRecord(boolean isContinueRecord) {
        this.isContinueRecord = isContinueRecord;
    }

    public boolean isContinueRecord() {
        return isContinueRecord;
    }

    public void setIsShowLocation(boolean isShowLocation) {
        this.isShowLocation = isShowLocation;
    }

    public boolean isShowLocation() {
        return isShowLocation;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setVideoLimitType(int videoLimitType) {
        this.videoLimitType = videoLimitType;
    }

    public int getVideoLimitType() {
        return videoLimitType;
    }

    public void setCustomThumbPath(String customThumbPath) {
        this.customThumbPath = customThumbPath;
    }

    public String getCustomThumbPath() {
        return customThumbPath;
    }

    public void setVideoAllowFriendList(String videoAllowFriendList) {
        this.videoAllowFriendList = videoAllowFriendList;
    }

    public String getVideoAllowFriendList() {
        return videoAllowFriendList;
    }

    public void setVideoAllowNameList(String videoAllowNameList) {
        this.videoAllowNameList = videoAllowNameList;
    }

    public String getVideoAllowNameList() {
        return videoAllowNameList;
    }

    public void setChatImUsername(String chatImUsername) {
        this.chatImUsername = chatImUsername;
    }

    public String getChatImUsername() {
        return chatImUsername;
    }

    public void setIsAudioOnly(boolean isAudioOnly) {
        this.isAudioOnly = isAudioOnly;
    }

    public boolean isAudioOnly() {
        return isAudioOnly;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public String getChatUserId() {
        return chatUserId;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }

    public void setIsUseFrontCamera(boolean isUseFrontCamera) {
        this.isUseFrontCamera = isUseFrontCamera;
    }

    public boolean isUseFrontCamera() {
        return isUseFrontCamera;
    }

    public void setAccompany(boolean accompany) {
        isAccompany = accompany;
    }

    public boolean isAccompany() {
        return isAccompany;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setBestIP(String bestIP) {
        this.bestIP = bestIP;
    }

    public String getBestIP() {
        return bestIP;
    }

    public void setIsUseBestIP(boolean isUseBestIP) {
        this.isUseBestIP = isUseBestIP;
    }

    public boolean isUseBestIP() {
        return isUseBestIP;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public void setBeautyWhite(int beautyWhite) {
        this.beautyWhite = beautyWhite;
    }

    public int getBeautyWhite() {
        return beautyWhite;
    }

    public void setBeautyRed(int beautyRed) {
        this.beautyRed = beautyRed;
    }

    public int getBeautyRed() {
        return beautyRed;
    }

    public void setBeautySkin(int beautySkin) {
        this.beautySkin = beautySkin;
    }

    public int getBeautySkin() {
        return beautySkin;
    }

    public void setLiveMirror(boolean liveMirror) {
        this.liveMirror = liveMirror;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public boolean isLiveMirror() {
        return liveMirror;
    }

    public String getToken() {
        return token;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ArrayList<Integer> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(ArrayList<Integer> permissionList) {
        this.permissionList = permissionList;
    }

    public void setSendMessage(boolean sendMessage) {
        this.sendMessage = sendMessage;
    }
    public boolean isSendMessage() {
        return sendMessage;
    }
}
