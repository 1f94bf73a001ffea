package com.valvivio.video.chat_new.base;

/**
 * A list answer: the result fields of BaseEntity plus the paging fields start, count and next.
 */
public class BaseArrayEntity extends BaseEntity {
    protected int start;
    protected int count;
    protected int next;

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
}
