package com.valvivio.video.bean.user;

import java.io.Serializable;
import java.util.List;

public class ContactUserEntityArray implements Serializable {
    private List<String> users;

    public List<String> getUsers() {
        return users;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }
}
