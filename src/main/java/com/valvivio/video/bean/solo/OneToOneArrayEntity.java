/*
 * Wraps a list of OneToOneEntity items in a class that extends BaseEntityArray.
 */
package com.valvivio.video.bean.solo;

import com.valvivio.video.bean.BaseEntityArray;

import java.util.ArrayList;
import java.util.List;

public class OneToOneArrayEntity extends BaseEntityArray {
    /**
     * Starts as an empty ArrayList, so getList returns a non-null list unless setList is given
     * null.
     */
    private List<OneToOneEntity> list = new ArrayList<>();

    public void setList(List<OneToOneEntity> list) {
        this.list = list;
    }

    public List<OneToOneEntity> getList() {
        return list;
    }
}
