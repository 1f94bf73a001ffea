/*
 * Serializable profile holder of seven strings and one int type, each behind a plain getter and
 * setter with no checks or conversion.
 */
package com.valvivio.video.bean.user;

import java.io.Serializable;

public class WeiboUserEntity implements Serializable {
    /**
     * weibo_nick and weibo_logo are kept apart from name and logourl; nothing here copies one pair
     * into the other or chooses between them.
     */
    private String weibo_nick;
    /**
     * type is a raw int; this class defines no constants for it, so its values are whatever the
     * sender put in.
     */
    private int type;
    private String weibo_logo;
    private String logourl;
    private String signature;
    /**
     * signature and remarks stay null when never set, so callers that show them should allow for
     * that.
     */
    private String remarks;
    private String gender;
    private String name;

    public String getWeibo_nick() {
        return weibo_nick;
    }

    public void setWeibo_nick(String weibo_nick) {
        this.weibo_nick = weibo_nick;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getWeibo_logo() {
        return weibo_logo;
    }

    public void setWeibo_logo(String weibo_logo) {
        this.weibo_logo = weibo_logo;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
