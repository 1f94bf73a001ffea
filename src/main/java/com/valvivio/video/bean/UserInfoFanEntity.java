/*
 * Holds a fan's logo URL, nickname and user number as strings, each behind a getter and setter.
 */
package com.valvivio.video.bean;

/**
 * 用户粉丝信息
 */

public class UserInfoFanEntity {
    private String logoUrl;
    private String nickName;
    /**
     * Kept as a String, so leading zeros or non-digit characters survive unchanged.
     */
    private String userNum;

    public UserInfoFanEntity() {
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public String getUserNum() {
        return userNum;
    }

}
