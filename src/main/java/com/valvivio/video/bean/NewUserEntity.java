/*
 * Mutable serializable user profile. It holds string name, nickname, gender, signature and logo
 * URL, an int certification and three boolean flags: followed, faned and subscribed. Every field
 * has a plain getter and setter with no checks, so null strings and any int pass through
 * unchanged.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class NewUserEntity implements Serializable {
    private String name;
    private String nickname;
    private String gender;
    private String signature;
    private String logoUrl;
    /**
     * certification is a raw int that defaults to 0 when never set.
     */
    private int certification;
    /**
     * The three flags are independent booleans, each defaulting to false. Setting one does not
     * change the others.
     */
    private boolean followed;
    private boolean faned;
    private boolean subscribed;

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

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getCertification() {
        return certification;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean isFaned() {
        return faned;
    }

    public void setFaned(boolean faned) {
        this.faned = faned;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
