/*
 * Holds a single boolean result that reads false until setRet is called.
 */
package com.valvivio.video.bean;

/**
 * 删除动态或者回复的bean
 */
public class DeleteTrendsOrRepliesEntity {
    private boolean ret;

    public void setRet(boolean ret) {
        this.ret = ret;
    }

    public boolean getRet() {
        return ret;
    }

}
