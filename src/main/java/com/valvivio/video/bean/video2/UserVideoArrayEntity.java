/*
 * Extends BaseArrayEntity with a list of UserVideoEntity, which stays null until setList is
 * called.
 */
package com.valvivio.video.bean.video2;

import com.valvivio.video.chat_new.base.BaseArrayEntity;

import java.util.List;

public class UserVideoArrayEntity extends BaseArrayEntity {

    private List<UserVideoEntity> list;


    public void setList(List<UserVideoEntity> list) {
        this.list = list;
    }

    public List<UserVideoEntity> getList() {
        return list;
    }
}
