/*
 * Serializable value holder for a countdown entry: a gift name, explanatory text, a time count and
 * a send flag, each stored and returned unchanged by its setter and getter with no validation.
 */
package com.valvivio.video.bean.video;

import java.io.Serializable;

public class CountDownEntity implements Serializable {


    private String giftName;
    private String explain;
    /**
     * Defaults to 0 until set; negative values are stored as given.
     */
    private int countTime;
    private boolean sendAble;


    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getExplain() {
        return explain;
    }

    public void setCountTime(int countTime) {
        this.countTime = countTime;
    }

    public int getCountTime() {
        return countTime;
    }

    public void setSendAble(boolean sendAble) {
        this.sendAble = sendAble;
    }

    public boolean isSendAble() {
        return sendAble;
    }
}
