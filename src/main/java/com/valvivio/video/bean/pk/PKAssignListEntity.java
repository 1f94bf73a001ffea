/*
 * Holds a PkAssignEntity list on top of BaseEntityArray. The getter returns the same list
 * reference the setter stored, which is null until set.
 */
package com.valvivio.video.bean.pk;

import com.valvivio.video.bean.BaseEntityArray;

import java.util.List;

public class PKAssignListEntity extends BaseEntityArray {


    private List<PkAssignEntity> list;

    public void setList(List<PkAssignEntity> list) {
        this.list = list;
    }

    public List<PkAssignEntity> getList() {
        return list;
    }
}
