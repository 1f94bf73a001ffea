/*
 * Wraps a list of WeiboUserEntity items with count, next and start values, each stored as given by
 * a plain setter. Next is an int while start is a String, and neither is checked against users.
 */
package com.valvivio.video.bean.user;

import java.util.List;

public class WeiboUserEntityArray {

    private int count;
    private int next;
    private String start;

    private List<WeiboUserEntity> users;


    public List<WeiboUserEntity> getUsers() {
        return users;
    }

    public int getCount() {
        return count;
    }

    public void setUsers(List<WeiboUserEntity> users) {
        this.users = users;
    }

    public String getStart() {
        return start;
    }

    public int getNext() {
        return next;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
