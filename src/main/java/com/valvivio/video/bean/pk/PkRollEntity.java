/*
 * Extends BaseEntityArray with a list of PkRollListEntity items, which is stored and returned by
 * reference and stays null until set.
 */
package com.valvivio.video.bean.pk;

import com.valvivio.video.bean.BaseEntityArray;

import java.util.List;

public class PkRollEntity extends BaseEntityArray {
    private  List<PkRollListEntity> list;

    public void setList(List<PkRollListEntity> list) {
        this.list = list;
    }

    public List<PkRollListEntity> getList() {
        return list;
    }
}
