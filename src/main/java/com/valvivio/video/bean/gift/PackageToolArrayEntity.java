/*
 * Extends BaseArrayEntity with a list of PackageToolEntity items, which stays null until setList
 * is called.
 */
package com.valvivio.video.bean.gift;

import com.valvivio.video.chat_new.base.BaseArrayEntity;

import java.util.List;

public class PackageToolArrayEntity extends BaseArrayEntity {

    private List<PackageToolEntity> list;

    public void setList(List<PackageToolEntity> list) {
        this.list = list;
    }

    public List<PackageToolEntity> getList() {
        return list;
    }
}
