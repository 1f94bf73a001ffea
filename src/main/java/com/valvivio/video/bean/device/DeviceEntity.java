/*
 * Plain holder for a device's trace id string and an integer flag, each with a getter and setter.
 */
package com.valvivio.video.bean.device;

public class DeviceEntity {
    public static final int TYPE_NOT_NEW = 0;
    public static final int TYPE_IS_NEW = 1;
    /**
     * Defaults to 0 (TYPE_NOT_NEW); the setter stores any int, and TYPE_NOT_NEW and TYPE_IS_NEW
     * are the only values named for it.
     */
    private int isnew;
    private String trace_id;

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public int getIsnew() {
        return isnew;
    }
}
