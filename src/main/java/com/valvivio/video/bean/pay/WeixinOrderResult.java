/*
 * Adds a WeixinOrderEntity, held in retinfo, to the BaseEntity fields; retinfo stays null until
 * setRetinfo is called.
 */
package com.valvivio.video.bean.pay;

import com.lorvedor.module.livestudio.bean.message.WeixinOrderEntity;

import com.valvivio.video.chat_new.base.BaseEntity;

public class WeixinOrderResult extends BaseEntity {

    private WeixinOrderEntity retinfo;

    public void setRetinfo(WeixinOrderEntity retinfo) {
        this.retinfo = retinfo;
    }

    public WeixinOrderEntity getRetinfo() {
        return retinfo;
    }
}
