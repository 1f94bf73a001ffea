/*
 * Wraps a list of ReportInfoEntity items on top of BaseEntityArray, with one setter and one
 * getter.
 */
package com.valvivio.video.bean.user;

import com.valvivio.video.bean.BaseEntityArray;

import java.util.List;

public class ReportInfoArray extends BaseEntityArray {

    /**
     * Null until set; the getter returns the same list it was given.
     */
    private List<ReportInfoEntity> list;

    public void setList(List<ReportInfoEntity> list) {
        this.list = list;
    }

    public List<ReportInfoEntity> getList() {
        return list;
    }
}
