/*
 * Groups the contact lists for one response: unregistered and registered contacts, all friends,
 * followed users and a filtered friend list, plus retval, next and count. Each list starts as an
 * empty ArrayList, so a getter returns an empty list rather than null until a setter replaces it.
 * Setters store the caller's list reference, so later changes to that list show through here.
 */
package com.valvivio.video.bean.user;

import java.util.ArrayList;
import java.util.List;

public class ContactUserList {
    private List<UserEntity> unregistered = new ArrayList<>();
    private List<UserEntity> registered = new ArrayList<>();
    private List<UserEntity> allFriend = new ArrayList<>();
    private List<UserEntity> followed = new ArrayList<>();
    private List<UserEntity> friendFilter = new ArrayList<>();
    private String retval;
    /**
     * next and count are separate ints; count is not computed from the size of any list.
     */
    private int next;
    private int count;

    /**
     * Passing null here replaces the empty default, and getAllFriend then returns null.
     */
    public void setAllFriend(List<UserEntity> allFriend) {
        this.allFriend = allFriend;
    }

    public List<UserEntity> getAllFriend() {
        return allFriend;
    }

    public void setFriendFilter(List<UserEntity> friendFilter) {
        this.friendFilter = friendFilter;
    }

    public List<UserEntity> getFriendFilter() {
        return friendFilter;
    }

    public void setRetval(String retval) {
        this.retval = retval;
    }

    public String getRetval() {
        return retval;
    }

    public void setRegistered(List<UserEntity> registered) {
        this.registered = registered;
    }

    public List<UserEntity> getRegistered() {
        return registered;
    }

    public void setUnregistered(List<UserEntity> unregistered) {
        this.unregistered = unregistered;
    }

    public List<UserEntity> getUnregistered() {
        return unregistered;
    }

    public void setFollowed(List<UserEntity> followed) {
        this.followed = followed;
    }

    public List<UserEntity> getFollowed() {
        return followed;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getNext() {
        return next;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
