/*
 * Holds an availability flag, a reason text and a long coin cost for private chat, each set and
 * read through plain accessors with no checks.
 */
package com.valvivio.video.bean.socket;

/**
 * 说明：私聊
 */
public class ChatIMEntity {

    /**
     * 是否可以提起私聊.
     */
    private boolean available;

    /**
     * 如果不能私聊,那么无法单聊的原因.
     */
    private String reason;

    /**
     * 私聊需要花费的币数.
     */
    private long needEcoin;
    /**
     * TYPE_SINGLE (1) and TYPE_GROUP (2) are not read by any field or method in this class.
     */
    public static final int TYPE_SINGLE = 1;//单人
    public static final int TYPE_GROUP = 2;//群组

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public void setNeedEcoin(long needEcoin) {
        this.needEcoin = needEcoin;
    }

    public long getNeedEcoin() {
        return needEcoin;
    }
}
