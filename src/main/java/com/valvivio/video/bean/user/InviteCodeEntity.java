/*
 * Holds the single check flag of an invite code result, which stays false until set.
 */
package com.valvivio.video.bean.user;

public class InviteCodeEntity {

    private boolean check;

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isCheck() {
        return check;
    }
}
