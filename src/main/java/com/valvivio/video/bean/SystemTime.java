/*
 * Holds one long time value behind a getter and setter; it is 0 until set.
 */
package com.valvivio.video.bean;

public class SystemTime {

    private long systemTime;

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public long getSystemTime() {
        return systemTime;
    }
}
