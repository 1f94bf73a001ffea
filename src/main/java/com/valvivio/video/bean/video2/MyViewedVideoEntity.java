/*
 * Serializable entry of a viewed video holding display strings, a vid and three numbers, with
 * plain accessors and no logic.
 */
package com.valvivio.video.bean.video2;

import java.io.Serializable;

public class MyViewedVideoEntity implements Serializable {
    private String thumbUrl;
    private String title;
    /**
     * duration is an int and startTime a long; the class records no unit for either and converts
     * nothing.
     */
    private int duration;
    private long startTime;
    /**
     * permission is a raw int with no constants here, so compare it against the values used
     * elsewhere in the program.
     */
    private int permission;
    private String vid;

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
