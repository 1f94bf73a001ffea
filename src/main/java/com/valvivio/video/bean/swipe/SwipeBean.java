/*
 * Groups four nested Serializable types for one swipe item. SwipeItemUser ties a User, a Solo and
 * a Living to a cover string and a tease flag. The outer class declares no fields or methods of
 * its own. Each nested field is null, zero or false until its setter runs.
 */
package com.valvivio.video.bean.swipe;

import com.valvivio.video.bean.user.User;
import java.io.Serializable;

public class SwipeBean implements Serializable {

    public static class Living implements Serializable {
        private String vid;

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }
    }

    public static class Solo implements Serializable {
        /**
         * A long that reads 0 when never set.
         */
        private long soloId;

        public long getSoloId() {
            return soloId;
        }

        public void setSoloId(long soloId) {
            this.soloId = soloId;
        }
    }

    public static class SwipeItemUser implements Serializable {
        /**
         * SwipeBean.User names the nested class below, not the User imported from the user
         * package. Inside SwipeBean the bare name would also resolve to the nested class, so the
         * prefix only makes that explicit.
         */
        private SwipeBean.User user;
        private SwipeBean.Solo solo;
        private SwipeBean.Living living;
        private String cover;
        /**
         * Stays false until setTease(true) is called.
         */
        private boolean tease;

        public boolean isTease() {
            return tease;
        }

        public void setTease(boolean tease) {
            this.tease = tease;
        }

        public SwipeBean.User getUser() {
            return user;
        }

        public void setUser(SwipeBean.User user) {
            this.user = user;
        }

        public SwipeBean.Solo getSolo() {
            return solo;
        }

        public void setSolo(SwipeBean.Solo solo) {
            this.solo = solo;
        }

        public SwipeBean.Living getLiving() {
            return living;
        }

        public void setLiving(SwipeBean.Living living) {
            this.living = living;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }

    /**
     * name and logoUrl have getters but no setters, so code outside this class cannot change them
     * through methods.
     */
    public static class User implements Serializable {
        private String name;
        private String logoUrl;
        private String nickname;
        private String location;
        private String gender;
        private String birthday;

        public String getName() {
            return name;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }
}
