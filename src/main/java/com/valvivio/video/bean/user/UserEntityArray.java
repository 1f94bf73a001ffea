/*
 * Serializable page of users: a UserEntity list plus count and next ints, stored as set. The list
 * is held by reference, so changes a caller makes to it show through getUsers.
 */
package com.valvivio.video.bean.user;

import java.io.Serializable;
import java.util.List;

public class UserEntityArray implements Serializable {
    private List<UserEntity> users;
    private int count;
    private int next;

    public List<UserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<UserEntity> users) {
        this.users = users;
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
