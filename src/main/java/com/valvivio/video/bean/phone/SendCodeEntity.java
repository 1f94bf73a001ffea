/*
 * Holds two integer results, sms_id and registered, beside whatever BaseEntity carries. Each
 * setter stores its value unchanged, each getter returns it, and both read 0 until set.
 */
package com.valvivio.video.bean.phone;

import com.valvivio.video.chat_new.base.BaseEntity;

import java.io.Serializable;

public class SendCodeEntity extends BaseEntity implements Serializable {

    private int sms_id;
    private int registered;

    public void setSms_id(int sms_id) {
        this.sms_id = sms_id;
    }

    public int getSms_id() {
        return sms_id;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public int getRegistered() {
        return registered;
    }

}
