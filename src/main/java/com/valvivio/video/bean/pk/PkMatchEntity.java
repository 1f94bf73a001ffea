/*
 * Holds the data for one matched pk as plain mutable fields with getters and setters and no logic,
 * so each value is whatever the last setter call stored. The fields pair the "your" side's vid and
 * name with the other side's name, nickname and logo URL, along with a revenge flag and two expiry
 * values. Nothing checks or links the fields, so a caller reading expireTime and delayExpireTime
 * must decide for itself how the two relate.
 */
package com.valvivio.video.bean.pk;

/**
 * 动态匹配的pk数据实体类
 */

public class PkMatchEntity {
    /**
     * pkId is an int here, while PkResultEntity and the revenge entities keep the pk id as a
     * String, so moving an id between them needs an explicit conversion.
     */
    private int pkId;
    private boolean isRevenge;
    private long expireTime;
    /**
     * This is stored apart from expireTime, and the class never orders or compares the two.
     */
    private long delayExpireTime;
    private String yourVid;
    private String yourName;
    private String otherSideName;
    private String otherSideNickname;
    private String otherSideLogoUrl;


    /**
     * The boolean field is exposed as the bean property revenge through isRevenge and setRevenge,
     * not as isRevenge.
     */
    public boolean isRevenge() {
        return isRevenge;
    }

    public int getPkId() {
        return pkId;
    }

    public void setRevenge(boolean revenge) {
        isRevenge = revenge;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public long getDelayExpireTime() {
        return delayExpireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getYourVid() {
        return yourVid;
    }

    public void setDelayExpireTime(long delayExpireTime) {
        this.delayExpireTime = delayExpireTime;
    }

    public String getYourName() {
        return yourName;
    }

    public void setYourVid(String yourVid) {
        this.yourVid = yourVid;
    }

    public String getOtherSideName() {
        return otherSideName;
    }

    public void setYourName(String yourName) {
        this.yourName = yourName;
    }

    public String getOtherSideNickname() {
        return otherSideNickname;
    }

    public void setOtherSideName(String otherSideName) {
        this.otherSideName = otherSideName;
    }

    public void setOtherSideLogoUrl(String otherSideLogoUrl) {
        this.otherSideLogoUrl = otherSideLogoUrl;
    }

    public String getOtherSideLogoUrl() {
        return otherSideLogoUrl;
    }

    public void setOtherSideNickname(String otherSideNickname) {
        this.otherSideNickname = otherSideNickname;
    }
}
