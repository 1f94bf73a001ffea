/*
 * Wraps one page of MineFansGroupEntity items together with count, start and next ints. Nothing
 * ties next to start plus the list size, so each value is only what its setter stored.
 */
package com.valvivio.video.bean;

import java.util.List;

public class MemberListEntity {

    private int count;
    /**
     * Stored by reference, and it stays null until setList is called.
     */
    private List<MineFansGroupEntity> list;
    private int next;
    private int start;

    public int getCount() {
        return count;
    }

    public List<MineFansGroupEntity> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getNext() {
        return next;
    }

    public void setList(List<MineFansGroupEntity> list) {
        this.list = list;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getStart() {
        return start;
    }

    public void setNext(int next) {
        this.next = next;
    }
}
