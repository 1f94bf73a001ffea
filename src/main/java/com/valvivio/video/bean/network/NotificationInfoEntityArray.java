/*
 * Holds a list of NotificationInfoEntity on top of BaseEntityArray. setList stores the given
 * reference in items, and getList returns that same reference.
 */
package com.valvivio.video.bean.network;

import com.valvivio.video.bean.BaseEntityArray;
import com.valvivio.video.bean.NotificationInfoEntity;

import java.util.List;

public class NotificationInfoEntityArray extends BaseEntityArray {

    private List<NotificationInfoEntity> items;

    public void setList(List<NotificationInfoEntity> rowlist) {
        this.items = rowlist;
    }

    public List<NotificationInfoEntity> getList() {
        return items;
    }
}
