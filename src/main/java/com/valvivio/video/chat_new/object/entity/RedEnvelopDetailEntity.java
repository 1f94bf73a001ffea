/*
 * Carries seven values for one record, title, count, getNumber, sendTime, nickname, logourl and
 * totalValue, each behind a plain getter and setter. Ints start at 0 and strings at null, and no
 * setter checks ranges or how the counts relate.
 */
package com.valvivio.video.chat_new.object.entity;

public class RedEnvelopDetailEntity {

    private String title;
    private int count;
    /**
     * The get prefix is part of the field name, so its accessors come out as getGetNumber and
     * setGetNumber.
     */
    private int getNumber;
    private String sendTime;
    private String nickname;
    private String logourl;
    private int totalValue;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setGetNumber(int getNumber) {
        this.getNumber = getNumber;
    }

    public int getGetNumber() {
        return getNumber;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }

    public int getTotalValue() {
        return totalValue;
    }

}
