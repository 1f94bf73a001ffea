/*
 * Holds one list of FansRankEntity items and an int next. Both start empty: getList returns null
 * and getNext returns 0 until set.
 */
package com.valvivio.video.bean;

import java.io.Serializable;
import java.util.List;

public class FansRankEntityArray implements Serializable {
    private List<FansRankEntity> list;
    private int next;

    public List<FansRankEntity> getList() {
        return list;
    }

    public void setList(List<FansRankEntity> list) {
        this.list = list;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }
}
