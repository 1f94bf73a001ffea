/*
 * Wraps one VipCenterBean as retinfo alongside whatever BaseEntity supplies. retinfo stays null
 * until setRetinfo is called.
 */
package com.valvivio.video.bean;

import com.valvivio.video.chat_new.base.BaseEntity;

import java.io.Serializable;

public class VipInfoEntity extends BaseEntity implements Serializable {

    private VipCenterBean retinfo;

    public void setRetinfo(VipCenterBean retinfo) {
        this.retinfo = retinfo;
    }

    public VipCenterBean getRetinfo() {
        return retinfo;
    }

}
