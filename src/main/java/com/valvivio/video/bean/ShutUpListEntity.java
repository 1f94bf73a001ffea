/*
 * Wraps one string, nm, behind a getter and setter and is Serializable.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class ShutUpListEntity implements Serializable {
    String nm;

    public ShutUpListEntity() {
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getNm() {
        return nm;
    }
}
