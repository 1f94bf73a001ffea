/*
 * Adds a User payload, retinfo, to whatever BaseEntity carries; retinfo stays null until
 * setRetinfo stores it.
 */
package com.valvivio.video.chat_new.object.entity;

import com.valvivio.video.bean.user.User;
import com.valvivio.video.chat_new.base.BaseEntity;

public class UserEntity extends BaseEntity {
    private User retinfo;

    public void setRetinfo(User retinfo) {
        this.retinfo = retinfo;
    }

    public User getRetinfo() {
        return retinfo;
    }
}
