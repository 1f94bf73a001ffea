/*
 * Carries two integer results, conflicted and registered, alongside BaseEntity's own state. Each
 * setter stores its value as given and each getter returns it.
 */
package com.valvivio.video.bean.phone;

import com.valvivio.video.chat_new.base.BaseEntity;

import java.io.Serializable;

public class VerifyCodeEntity extends BaseEntity implements Serializable {

    /**
     * conflicted : 0
     * registered : 0
     */

    private int conflicted;
    /**
     * Both int fields read 0 until a setter is called, the same value the sample above shows.
     */
    private int registered;

    public void setConflicted(int conflicted) {
        this.conflicted = conflicted;
    }

    public int getConflicted() {
        return conflicted;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public int getRegistered() {
        return registered;
    }
}
