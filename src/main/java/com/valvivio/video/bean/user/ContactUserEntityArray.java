/*
 * Serializable wrapper around a list of UserEntity objects; the getter returns the same list
 * reference the setter stored, or null if it was never set.
 */
package com.valvivio.video.bean.user;

import java.io.Serializable;
import java.util.List;

public class ContactUserEntityArray implements Serializable {
    private List<UserEntity> users;

    public List<UserEntity> getUsers() {
        return users;
    }

    public void setUsers(List<UserEntity> users) {
        this.users = users;
    }
}
