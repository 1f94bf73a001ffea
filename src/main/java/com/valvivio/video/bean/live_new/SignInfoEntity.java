/*
 * Serializable sign-in info: a type, a SignUser with check-in, month and week values, a time
 * string and a list of setting strings.
 */
package com.valvivio.video.bean.live_new;

import java.io.Serializable;
import java.util.List;

public class SignInfoEntity implements Serializable {

    private int type;
    private SignUser user;
    private String time;
    private List<String> setting;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setUser(SignUser user) {
        this.user = user;
    }

    /**
     * The setting list is reached only through setString and getString; no accessor carries the
     * field's own name.
     */
    public void setString(List<String> setting) {
        this.setting = setting;
    }

    public SignUser getUser() {
        return user;
    }

    public String getTime() {
        return time;
    }

    public List<String> getString() {
        return setting;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * A non-static inner class, so each SignUser holds a reference to its SignInfoEntity, needs an
     * outer instance to be created, and serializing it also serializes that outer object.
     */
    public class SignUser implements Serializable {

        private boolean check_in;
        private int month;
        private int week;

        public void setWeek(int week) {
            this.week = week;
        }

        public int getWeek() {
            return week;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getMonth() {
            return month;
        }

        public void setCheck_in(boolean check_in) {
            this.check_in = check_in;
        }

        public boolean getCheck_in() {
            return check_in;
        }
    }
}
