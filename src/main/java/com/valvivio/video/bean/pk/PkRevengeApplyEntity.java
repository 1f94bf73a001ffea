/*
 * Carries a revenge request as a String pk id, custom content and two expiry times, kept in
 * serializable plain fields with no logic.
 */
package com.valvivio.video.bean.pk;

import java.io.Serializable;

public class PkRevengeApplyEntity implements Serializable{
    private String pkId;//pkId
    private String content;//自定义内容
    /**
     * Both expiry fields are primitive longs that default to 0 when never set, so a zero expiry
     * cannot be told apart from a missing one.
     */
    private long expireTime;//到期时间
    private long delayExpireTime;//延迟到期时间

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getPkId() {
        return pkId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setDelayExpireTime(long delayExpireTime) {
        this.delayExpireTime = delayExpireTime;
    }

    public long getDelayExpireTime() {
        return delayExpireTime;
    }
}
