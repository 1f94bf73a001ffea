/*
 * Holds four shape levels, shoulian, dayan, xiaolian and zhailian, as plain ints that start at
 * their zero DEFAULT_ constants. The setters take any value without checks, and setDefault
 * restores all four at once.
 */
package com.valvivio.video.live.beauty;

public class ShapeBeautyProperty {

    public static final int DEFAULT_SHOULIAN = 0;//瘦脸
    public static final int DEFAULT_DAYAN = 0;//     大眼
    public static final int DEFAULT_XIAOLIAN = 0;//   小脸
    public static final int DEFAULT_ZHAILIAN = 0;//     窄脸

    private int shoulian = DEFAULT_SHOULIAN;//瘦脸
    private int dayan = DEFAULT_DAYAN;//大眼
    private int xiaolian = DEFAULT_XIAOLIAN;//小脸
    private int zhailian = DEFAULT_ZHAILIAN;//窄脸


    /**
     * Stores the value as given, with no clamping, into shoulian.
     */
    public void setShoulian(int soulian) {
        this.shoulian = soulian;
    }

    public int getShoulian() {
        return shoulian;
    }

    public void setDayan(int dayan) {
        this.dayan = dayan;
    }

    public int getDayan() {
        return dayan;
    }

    /**
     * Restores every level to the same zero defaults the field initialisers use, so a reset
     * instance and a fresh one are identical.
     */
    public void setDefault() {
        this.shoulian = DEFAULT_SHOULIAN;
        this.dayan = DEFAULT_DAYAN;
        this.xiaolian = DEFAULT_XIAOLIAN;
        this.zhailian = DEFAULT_ZHAILIAN;
    }


    public void setXiaolian(int xiaolian) {
        this.xiaolian = xiaolian;
    }

    public int getXiaolian() {
        return xiaolian;
    }

    public void setZhailian(int zhailian) {
        this.zhailian = zhailian;
    }

    public int getZhailian() {
        return zhailian;
    }
}
