/*
 * Serializable record of one assignable entry: names, a logo URL, gender, an integer level, a
 * textual fans count and a long queue time. Each is held by a setter/getter pair with no checks or
 * conversion.
 */
package com.valvivio.video.bean.pk;

import java.io.Serializable;

public class PkAssignEntity implements Serializable {

    private String name;
    private String nickname;
    private String logoUrl;
    private String gender;
    private int anchorLevel;
    /**
     * Kept as a String, so any number formatting is whatever the setter received; nothing here
     * parses it.
     */
    private String fansCount;

    /**
     * Primitive long, so an unset value reads as 0 rather than null.
     */
    private long quequeTime;


    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public int getAnchorLevel() {
        return anchorLevel;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getFansCount() {
        return fansCount;
    }


    public void setQuequeTime(long quequeTime) {
        this.quequeTime = quequeTime;
    }

    public long getQuequeTime() {
        return quequeTime;
    }
}
