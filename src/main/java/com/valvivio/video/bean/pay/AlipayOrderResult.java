/*
 * Adds a single AlipayOrderEntity, held in retinfo, to the BaseEntity fields; retinfo is null
 * until set.
 */
package com.valvivio.video.bean.pay;

import com.valvivio.video.chat_new.base.BaseEntity;

public class AlipayOrderResult extends BaseEntity {

    private AlipayOrderEntity retinfo;

    public void setRetinfo(AlipayOrderEntity retinfo) {
        this.retinfo = retinfo;
    }

    public AlipayOrderEntity getRetinfo() {
        return retinfo;
    }
}
