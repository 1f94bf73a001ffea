/*
 * Serializable pair of ints, type and count, with plain accessors; both read 0 until set, and
 * neither is range-checked.
 */
package com.valvivio.video.bean.user;

import java.io.Serializable;

public class ContributorSettingEntity implements Serializable {
    private int type;
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
