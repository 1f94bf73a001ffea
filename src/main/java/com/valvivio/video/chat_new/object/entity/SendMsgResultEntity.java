/*
 * Adds a SendMsgResult payload, retinfo, to whatever BaseEntity carries; retinfo stays null until
 * setRetinfo stores it.
 */
package com.valvivio.video.chat_new.object.entity;

import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.chat_new.object.SendMsgResult;

public class SendMsgResultEntity extends BaseEntity{

    private SendMsgResult retinfo;

    public void setRetinfo(SendMsgResult retinfo) {
        this.retinfo = retinfo;
    }

    public SendMsgResult getRetinfo() {
        return retinfo;
    }

}
