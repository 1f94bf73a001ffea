/*
 * Groups three public ints, start, count and id, which the constructor sets once and callers can
 * change freely afterwards.
 */
package com.valvivio.video.bean;

public class LoadMoreBean {
    public int start;
    public int count;
    public int id;

    public LoadMoreBean(int start, int count, int id) {
        this.start = start;
        this.count = count;
        this.id = id;
    }
}
