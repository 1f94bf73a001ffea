/*
 * Holds four base levels, meibai, hongrun, mopi and qugaoguang, as plain ints with getters,
 * setters and a reset. The setters store whatever they are given, so any range must be kept by the
 * caller.
 */
package com.valvivio.video.live.beauty;

public class BaseBeautyProperty {
    public static final int DEFAULT_MEIBAI = 0;
    public static final int DEFAULT_HONGRUN = 0;
    public static final int DEFAULT_MOPI = 0;
    public static final int DEFAULT_QUGAOGUANG = 0;

    /**
     * Each field starts at its DEFAULT_ constant, so a new instance equals one that has had
     * setDefault called on it.
     */
    private int meibai = DEFAULT_MEIBAI;
    private int hongrun = DEFAULT_HONGRUN;
    private int mopi = DEFAULT_MOPI;
    private int qugaoguang = DEFAULT_QUGAOGUANG;


    public void setMeibai(int meibai) {
        this.meibai = meibai;
    }

    public int getMeibai() {
        return meibai;
    }

    public void setHongrun(int hongrun) {
        this.hongrun = hongrun;
    }

    public int getHongrun() {
        return hongrun;
    }

    public void setMopi(int mopi) {
        this.mopi = mopi;
    }

    public int getMopi() {
        return mopi;
    }

    public void setQugaoguang(int qugaoguang) {
        this.qugaoguang = qugaoguang;
    }

    /**
     * Restores all four levels to the same zero defaults that the field initialisers use.
     */
    public void setDefault() {
        this.meibai = DEFAULT_MEIBAI;
        this.hongrun = DEFAULT_HONGRUN;
        this.mopi = DEFAULT_MOPI;
        this.qugaoguang = DEFAULT_QUGAOGUANG;

    }

    public int getQugaoguang() {
        return qugaoguang;
    }
}
