/*
 * Groups one detail record: two ints, a time string, a nested RedEnvelopDetailEntity and a list of
 * OpenRedDevelopUserEntity. Every field has a plain getter and setter; ints start at 0 and the
 * rest at null.
 */
package com.valvivio.video.chat_new.object.entity;

import java.util.List;

public class ChatRedEnvelopDetailEntity {

    private int value;
    private int best;
    private String time;
    private RedEnvelopDetailEntity redpackInfo;
    private List<OpenRedDevelopUserEntity> openList;

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setBest(int best) {
        this.best = best;
    }

    public int getBest() {
        return best;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setRedpackInfo(RedEnvelopDetailEntity redpackInfo) {
        this.redpackInfo = redpackInfo;
    }

    public RedEnvelopDetailEntity getRedpackInfo() {
        return redpackInfo;
    }

    /**
     * Spelled Openlist while the field is openList; the given list reference is stored as is, not
     * copied.
     */
    public void setOpenlist(List<OpenRedDevelopUserEntity> openlist) {
        this.openList = openlist;
    }

    public List<OpenRedDevelopUserEntity> getOpenlist() {
        return openList;
    }

}
