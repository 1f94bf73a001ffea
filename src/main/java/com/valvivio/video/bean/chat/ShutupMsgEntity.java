/*
 * Holds three string values under short names, each behind a plain getter and setter, all null
 * until set.
 */
package com.valvivio.video.bean.chat;

public class ShutupMsgEntity {

    private String ct;
    private String nk;
    private String nm;

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getCt() {
        return ct;
    }

    public void setNk(String nk) {
        this.nk = nk;
    }

    public String getNk() {
        return nk;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getNm() {
        return nm;
    }
}
