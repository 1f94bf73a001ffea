/*
 * Holds the result of claiming a task. success and next are int flags rather than booleans, so
 * callers compare them with numbers, and diamonds holds the reward count.
 */
package com.valvivio.video.bean.task;

import java.io.Serializable;

public class GetTaskEntity implements Serializable {

    //是否成功
    private int success;
    //是否有后续结果
    private int next;
    //获得钻石数量 可以是0
    private int diamonds;

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getSuccess() {
        return success;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getNext() {
        return next;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public int getDiamonds() {
        return diamonds;
    }
}
