/*
 * Serializable bag of twelve settings, each with a getter and a setter; the setters store values
 * as given, so nothing is checked or derived here.
 */
package com.valvivio.video.bean.video2;

import java.io.Serializable;

public class LiveParams implements Serializable {
    private String vid;
    private String title;
    private boolean isSwitch;
    private boolean sendMessage;
    private String quality;
    private int price;
    private int permission;
    /**
     * noticeId and activityId stay 0 when never set.
     */
    private int noticeId;
    private double gpsLongitude;//gps经度
    /**
     * Pairs with gpsLongitude; both default to 0.0, and nothing ties them to the gps string, so
     * setting one of the three leaves the other two unchanged.
     */
    private double gpsLatitude;
    private String gps;
    private int activityId;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Named setSwitch and isSwitch rather than after the field, which is how JavaBean tools expose
     * a boolean property called switch.
     */
    public void setSwitch(boolean aSwitch) {
        isSwitch = aSwitch;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public void setSendMessage(boolean sendMessage) {
        this.sendMessage = sendMessage;
    }

    public boolean isSendMessage() {
        return sendMessage;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getQuality() {
        return quality;
    }

    /**
     * Price and permission are raw ints with no range checks, so a negative or zero value is
     * stored unchanged.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getPermission() {
        return permission;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public void setGpsLongitude(double gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    public double getGpsLongitude() {
        return gpsLongitude;
    }

    public void setGpsLatitude(double gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public double getGpsLatitude() {
        return gpsLatitude;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getGps() {
        return gps;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public int getActivityId() {
        return activityId;
    }
}
