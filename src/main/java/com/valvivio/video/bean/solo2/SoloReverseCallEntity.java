/*
 * Describes an incoming call offer: when it was received, a title, a countdown, and the caller's
 * details as a SoloEntity in mlInfo.
 */
package com.valvivio.video.bean.solo2;

import java.io.Serializable;

public class SoloReverseCallEntity implements Serializable {

    /**
     * A long value with no conversion in this class; it stays 0 until setReceiveCallTime stores
     * one.
     */
    private long receiveCallTime;
    private String title;
    //主动请求时倒计时时间
    private int countDown;
    /**
     * Null until set, so callers must check it before reading the caller's details.
     */
    private SoloEntity mlInfo;

    public void setReceiveCallTime(long receiveCallTime) {
        this.receiveCallTime = receiveCallTime;
    }

    public long getReceiveCallTime() {
        return receiveCallTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setMlInfo(SoloEntity mlInfo) {
        this.mlInfo = mlInfo;
    }

    public SoloEntity getMlInfo() {
        return mlInfo;
    }
}
