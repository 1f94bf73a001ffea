/*
 * Serializable page of GuardUserEntity rows with total, next and count, all plain ints with
 * setters.
 */
package com.valvivio.video.bean.guard;

import java.io.Serializable;
import java.util.List;

public class GuardUserInfoArrayEntity implements Serializable {
    private int total;
    private List<GuardUserEntity> list;
    /**
     * next and count are stored exactly as given. Nothing here ties them to the list size or to
     * total, so a caller cannot assume count equals list.size().
     */
    private int next;
    private int count;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GuardUserEntity> getList() {
        return list;
    }

    public void setList(List<GuardUserEntity> list) {
        this.list = list;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
