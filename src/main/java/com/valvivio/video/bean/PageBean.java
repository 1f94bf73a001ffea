/*
 * Holds one page of items of type T with the paging numbers start, total, next and count. Only
 * getters exist, so nothing in this class assigns the fields; a plainly constructed instance
 * reports 0 for each number and a null list.
 */
package com.valvivio.video.bean;

import java.util.List;

/**
 * 分页实体类
 */

public class PageBean<T>{
    private int start;
    private int total;
    private int next;
    private List<T> list;
    private int count;

    public int getStart() {
        return start;
    }

    public int getTotal() {
        return total;
    }

    public int getNext() {
        return next;
    }

    public List<T> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
