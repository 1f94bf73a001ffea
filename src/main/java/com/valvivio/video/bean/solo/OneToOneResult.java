/*
 * A response wrapper that adds a retinfo payload, holding the one-to-one entries, to the fields
 * inherited from BaseEntity.
 */
package com.valvivio.video.bean.solo;

import com.valvivio.video.chat_new.base.BaseEntity;

public class OneToOneResult extends BaseEntity {
    /**
     * Null until set or parsed.
     */
    private OneToOneArrayEntity retinfo;

    public void setRetinfo(OneToOneArrayEntity retinfo) {
        this.retinfo = retinfo;
    }

    public OneToOneArrayEntity getRetinfo() {
        return retinfo;
    }
}
