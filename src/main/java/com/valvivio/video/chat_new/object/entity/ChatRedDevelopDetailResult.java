/*
 * Adds a ChatRedEnvelopDetailEntity payload, retinfo, to whatever BaseEntity carries; retinfo is
 * null until setRetinfo stores it.
 */
package com.valvivio.video.chat_new.object.entity;

import com.valvivio.video.chat_new.base.BaseEntity;

public class ChatRedDevelopDetailResult extends BaseEntity {

    private ChatRedEnvelopDetailEntity retinfo;

    public void setRetinfo(ChatRedEnvelopDetailEntity retinfo) {
        this.retinfo = retinfo;
    }

    public ChatRedEnvelopDetailEntity getRetinfo() {
        return retinfo;
    }

}
