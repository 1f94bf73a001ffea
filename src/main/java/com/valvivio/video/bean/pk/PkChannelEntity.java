/*
 * Groups the data for joining one PK session's channel: channel name, pkId, a token string, both
 * sides' names and logos, a video id, expiry times and a third-party type string. Every accessor
 * stores or returns its field unchanged. Unlike several sibling PK beans it does not implement
 * Serializable, so it cannot go where java.io serialization is required.
 */
package com.valvivio.video.bean.pk;

public class PkChannelEntity {

    private String channel;
    private String pkId;

    private String agoraToken;

    /**
     * The field is named isRevenge, but setRevenge/isRevenge expose a JavaBeans property named
     * revenge. Field-based and accessor-based mapping therefore see different names.
     */
    private boolean isRevenge;

    /**
     * otherLogorUrl keeps this spelling in the field, setter and getter alike, so renaming one
     * means renaming all three together.
     */
    private String otherLogorUrl;
    private String otherName;

    private String ourLogoUrl;
    private String ourNickName;

    private String pkVid;
    /**
     * expireTime and delayExpireTime are primitive longs, so an absent value reads 0 and cannot be
     * told apart from an explicit 0.
     */
    private long expireTime;
    private String thirdPartType;
    private String otherNickName;
    /**
     * pk环节延时的时间
     */
    private long delayExpireTime;

    public void setThirdPartType(String thirdPartType) {
        this.thirdPartType = thirdPartType;
    }

    public String getThirdPartType() {
        return thirdPartType;
    }


    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOurNickName(String ourNickName) {
        this.ourNickName = ourNickName;
    }

    public String getOurNickName() {
        return ourNickName;
    }

    public void setOtherNickName(String otherNickName) {
        this.otherNickName = otherNickName;
    }

    public String getOtherNickName() {
        return otherNickName;
    }


    public void setOurLogoUrl(String ourLogoUrl) {
        this.ourLogoUrl = ourLogoUrl;
    }

    public String getOurLogoUrl() {
        return ourLogoUrl;
    }

    public void setOtherLogorUrl(String otherLogorUrl) {
        this.otherLogorUrl = otherLogorUrl;
    }

    public String getOtherLogorUrl() {
        return otherLogorUrl;
    }

    public void setRevenge(boolean revenge) {
        isRevenge = revenge;
    }

    public boolean isRevenge() {
        return isRevenge;
    }

    public void setAgoraToken(String agoraToken) {
        this.agoraToken = agoraToken;
    }

    public String getAgoraToken() {
        return agoraToken;
    }


    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkVid(String pkVid) {
        this.pkVid = pkVid;
    }

    public String getPkVid() {
        return pkVid;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setDelayExpireTime(long delayExpireTime) {
        this.delayExpireTime = delayExpireTime;
    }

    public long getDelayExpireTime() {
        return delayExpireTime;
    }
}
