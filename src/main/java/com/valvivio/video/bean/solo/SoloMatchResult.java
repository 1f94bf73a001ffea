/*
 * Wraps a match result: retinfo holds a OneToOneEntity, alongside the shared fields inherited from
 * BaseEntity.
 */
package com.valvivio.video.bean.solo;

import com.valvivio.video.chat_new.base.BaseEntity;

public class SoloMatchResult extends BaseEntity {

    private OneToOneEntity retinfo;

    public void setRetinfo(OneToOneEntity retinfo) {
        this.retinfo = retinfo;
    }

    public OneToOneEntity getRetinfo() {
        return retinfo;
    }
}
