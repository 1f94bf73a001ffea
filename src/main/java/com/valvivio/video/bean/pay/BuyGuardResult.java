/*
 * Adds a BuyGuardResultEntity in retinfo to the BaseEntity fields; retinfo stays null until
 * setRetinfo is called.
 */
package com.valvivio.video.bean.pay;

import com.valvivio.video.chat_new.base.BaseEntity;

public class BuyGuardResult extends BaseEntity {

    private BuyGuardResultEntity retinfo;

    public void setRetinfo(BuyGuardResultEntity retinfo) {
        this.retinfo = retinfo;
    }

    public BuyGuardResultEntity getRetinfo() {
        return retinfo;
    }
}
