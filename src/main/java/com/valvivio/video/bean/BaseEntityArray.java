package com.valvivio.video.bean;

import java.io.Serializable;

/**
 * Paging fields shared by the list answers: the start asked for, the count returned, the next start
 * and the total.
 */
public class BaseEntityArray implements Serializable {

    private int start;
    private int count;
    private int next;
    private int total;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
