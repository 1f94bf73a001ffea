/*
 * Adds a WeixinPayControlEntity, held in retinfo, to the BaseEntity fields; retinfo is null until
 * setRetinfo is called.
 */
package com.valvivio.video.bean.pay;

import com.valvivio.video.chat_new.base.BaseEntity;

public class WeixinPayControlResult extends BaseEntity {

    private WeixinPayControlEntity retinfo;

    public void setRetinfo(WeixinPayControlEntity retinfo) {
        this.retinfo = retinfo;
    }

    public WeixinPayControlEntity getRetinfo() {
        return retinfo;
    }
}
