/*
 * Holds the duibidu and baohedu levels as two plain ints that start at zero and accept any value,
 * with no range check or clamping.
 */
package com.valvivio.video.live.beauty;

public class AdjustmentBeautyProperty {
    public static final int DEFAULT_DUIBIDU = 0;//对比度
    public static final int DEFAULT_BAOHEDU = 0;//饱和度
    private int duibidu = DEFAULT_DUIBIDU;
    private int baohedu = DEFAULT_BAOHEDU;


    public int getDuibidu() {
        return duibidu;
    }

    /**
     * Resets both levels to their DEFAULT_ constants, both zero here, matching the field
     * initialisers.
     */
    public void setDefault() {
        this.duibidu = DEFAULT_DUIBIDU;
        this.baohedu = DEFAULT_BAOHEDU;
    }

    public void setBaohedu(int baohedu) {
        this.baohedu = baohedu;
    }

    public int getBaohedu() {
        return baohedu;
    }

    public void setDuibidu(int duibidu) {
        this.duibidu = duibidu;
    }
}
