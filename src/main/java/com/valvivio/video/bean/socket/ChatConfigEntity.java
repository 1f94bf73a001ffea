/*
 * Stores chat settings; the image prefix and suffix getters replace a null or empty value with a
 * fixed default, so they never return null or empty.
 */
package com.valvivio.video.bean.socket;

import android.text.TextUtils;

/**
 * Chat的配置信息
 */
public class ChatConfigEntity {
    private String city = "";//城市名称
    private String lg_prex;//图片地址前缀
    private String lg_sufx;//图片后缀
    private int tivl = 2;//消息时间间隔

    public void setTivl(int tivl) {
        this.tivl = tivl;
    }

    public int getTivl() {
        return tivl;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setLg_prex(String lg_prex) {
        this.lg_prex = lg_prex;
    }

    public String getLg_prex() {
        // The default is written back into the field, so later reads skip this branch; a later
        // setLg_prex with null or empty makes it fall back again, and getLg_sufx works the same
        // way.
        if(TextUtils.isEmpty(lg_prex)){
            lg_prex = "http://img.cdn.example/online/user/";
        }
        return lg_prex;
    }

    public void setLg_sufx(String lg_sufx) {
        this.lg_sufx = lg_sufx;
    }

    public String getLg_sufx() {
        if(TextUtils.isEmpty(lg_sufx)){
            lg_sufx = "@100h_100w_90Q_0e_1c";
        }
        return lg_sufx;
    }
}
