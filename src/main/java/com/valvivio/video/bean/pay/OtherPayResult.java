/*
 * Wraps a list of OtherPayEntity in retinfo on top of BaseEntity; the list is null until
 * setRetinfo is called.
 */
package com.valvivio.video.bean.pay;

import com.valvivio.video.chat_new.base.BaseEntity;

import java.util.List;

public class OtherPayResult extends BaseEntity {

    private List<OtherPayEntity> retinfo;

    public void setRetinfo(List<OtherPayEntity> retinfo) {
        this.retinfo = retinfo;
    }

    public List<OtherPayEntity> getRetinfo() {
        return retinfo;
    }
}
