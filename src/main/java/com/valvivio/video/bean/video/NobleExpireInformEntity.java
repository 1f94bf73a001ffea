/*
 * Serializable pair of an inform flag and an expire_day count, stored and returned unchanged; they
 * default to false and 0.
 */
package com.valvivio.video.bean.video;

import java.io.Serializable;

public class NobleExpireInformEntity implements Serializable {
    private boolean inform;
    private int expire_day;

    public void setInform(boolean inform) {
        this.inform = inform;
    }

    public boolean isInform() {
        return inform;
    }

    public void setExpire_day(int expire_day) {
        this.expire_day = expire_day;
    }

    public int getExpire_day() {
        return expire_day;
    }
}
