/*
 * Serializable holder of one int counter with a getter and setter. It defaults to 0 and accepts
 * any value, negatives included.
 */
package com.valvivio.video.bean.chat;

import java.io.Serializable;

/**
 * How many new messages wait.
 */
public class MessageNotifyEntity implements Serializable {
    private int newMessageCount;

    public int getNewMessageCount() {
        return newMessageCount;
    }

    public void setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
    }
}
