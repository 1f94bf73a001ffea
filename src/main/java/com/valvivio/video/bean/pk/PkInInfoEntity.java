/*
 * Serializable container pairing the main PK snapshot with an optional revenge snapshot, plus an
 * int mode and a countdown delay. Both snapshots are PkEntity objects stored by reference.
 */
package com.valvivio.video.bean.pk;

import java.io.Serializable;

public class PkInInfoEntity implements Serializable {

    private PkEntity pk;
    private PkEntity revenge;

    /**
     * A raw int with no named values here; it reads 0 until set.
     */
    private int mode;
    /**倒计时时间*/
    private int delayTime;

    public void setPk(PkEntity pk) {
        this.pk = pk;
    }

    public PkEntity getPk() {
        return pk;
    }

    public void setRevenge(PkEntity revenge) {
        this.revenge = revenge;
    }

    public PkEntity getRevenge() {
        return revenge;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getDelayTime() {
        return delayTime;
    }

    @Override
    public String toString() {
        // Nests PkEntity.toString for pk and revenge, or prints null for either when it is unset.
        return "PkInInfoEntity{" +
                "pk=" + pk +
                ", revenge=" + revenge +
                ", mode=" + mode +
                ", delayTime=" + delayTime +
                '}';
    }
}
