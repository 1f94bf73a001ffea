/*
 * Adds to BaseEntity a single VipBean payload in retinfo, which carries name, nickname, noble
 * level and title, and a status flag. Callers read the payload through getRetinfo, which returns
 * null until setRetinfo is called.
 */
package com.valvivio.video.bean;

import com.valvivio.video.chat_new.base.BaseEntity;

import java.io.Serializable;

public class OpenVipEntity extends BaseEntity implements Serializable {

    private VipBean retinfo;

    public OpenVipEntity() {
    }

    public void setRetinfo(VipBean retinfo) {
        this.retinfo = retinfo;
    }

    public VipBean getRetinfo() {
        return retinfo;
    }

    /**
     * A non-static inner class, so creating one with new needs an enclosing instance, as in
     * outer.new VipBean(). Each VipBean keeps a reference to that outer object, so Java
     * serialization of a VipBean also writes the enclosing OpenVipEntity.
     */
    public class VipBean implements Serializable{
        private String name;
        private String nickname;
        private int noble_level;
        private String noble_name;
        private boolean status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getNoble_level() {
            return noble_level;
        }

        public void setNoble_level(int noble_level) {
            this.noble_level = noble_level;
        }

        public String getNoble_name() {
            return noble_name;
        }

        public void setNoble_name(String noble_name) {
            this.noble_name = noble_name;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }

}
