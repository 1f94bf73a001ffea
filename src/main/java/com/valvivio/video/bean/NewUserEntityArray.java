/*
 * Extends BaseEntityArray with one list of NewUserEntity items, stored and returned by reference,
 * and null until setList is called.
 */
package com.valvivio.video.bean;

import java.util.List;

public class NewUserEntityArray extends BaseEntityArray {

    private List<NewUserEntity> list;

    public void setList(List<NewUserEntity> list) {
        this.list = list;
    }

    public List<NewUserEntity> getList() {
        return list;
    }

}
