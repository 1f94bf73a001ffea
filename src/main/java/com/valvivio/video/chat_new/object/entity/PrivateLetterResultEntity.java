/*
 * Adds a PrivateLetterArrayEntity payload, retinfo, to whatever BaseEntity carries; retinfo stays
 * null until setRetinfo stores it.
 */
package com.valvivio.video.chat_new.object.entity;

import com.valvivio.video.chat_new.base.BaseEntity;

public class PrivateLetterResultEntity extends BaseEntity {

    private PrivateLetterArrayEntity retinfo;

    public void setRetinfo(PrivateLetterArrayEntity retinfo) {
        this.retinfo = retinfo;
    }

    public PrivateLetterArrayEntity getRetinfo() {
        return retinfo;
    }

}
