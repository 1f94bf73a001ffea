/*
 * Serializable user search result holding logo URL, name, nickname, gender and signature strings.
 * It also holds isFollowed and isFans, which are ints rather than booleans. Every field has a
 * plain getter and setter with no checks.
 */
package com.valvivio.video.bean.search;

import java.io.Serializable;

public class SearchUserEntity implements Serializable {
    private String logoUrl;
    private String name;
    private String nickname;
    private String gender;
    private String signature;
    /**
     * isFollowed and isFans default to 0 and accept any int. Callers must compare them against the
     * exact values they expect instead of treating them as booleans.
     */
    private int isFollowed;
    private int isFans;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public int getIsFans() {
        return isFans;
    }

    public void setIsFans(int isFans) {
        this.isFans = isFans;
    }
}
