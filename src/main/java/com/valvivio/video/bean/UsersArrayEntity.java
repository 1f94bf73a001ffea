package com.valvivio.video.bean;

import java.util.List;

public class UsersArrayEntity {
    /**
     * count is public and separate from users. Nothing here keeps it equal to the size of the
     * users list.
     */
    public int count;
    private List<NearByUsersEntity> users;

    public UsersArrayEntity() {
    }

    public void setUsers(List<NearByUsersEntity> users) {
        this.users = users;
    }

    public List<NearByUsersEntity> getUsers() {
        return users;
    }
}
