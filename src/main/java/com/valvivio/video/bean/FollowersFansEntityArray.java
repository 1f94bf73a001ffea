/*
 * Wraps a list of NewUserEntity on BaseEntityArray; getList returns null until setList is called.
 */
package com.valvivio.video.bean;

import java.util.List;

public class FollowersFansEntityArray extends BaseEntityArray {
    private List<NewUserEntity> list;

    public void setList(List<NewUserEntity> list) {
        this.list = list;
    }

    public List<NewUserEntity> getList() {
        return list;
    }
}
