/*
 * Holds seven fine-tuning levels, shoulianxing, shouxiaba, etou, shoubiyi, changbi, zuixing and
 * suorenzhong, each as a plain int with a getter, a setter and a matching DEFAULT_ constant. All
 * defaults are zero, and the setters store any value unchecked, so negative or oversized levels
 * pass straight through to whoever reads them. setDefault returns every level to its default in
 * one call.
 */
package com.valvivio.video.live.beauty;

public class MicroShapeBeautyProperty {
    /*微整调型参数*/
    public static final int DEFAULT_SHOULIANXING = 0;//瘦脸型
    public static final int DEFAULT_SHOUXIABA = 0;//       瘦下巴
    public static final int DEFAULT_ETOU = 0;//        额头
    public static final int DEFAULT_SHOUBIYI = 0;//       瘦鼻翼
    public static final int DEFAULT_CHANGBI = 0;//    长鼻
    public static final int DEFAULT_ZUIXING = 0;//      嘴型
    public static final int DEFAULT_SUORENZHONG = 0;//    缩人中

    /**
     * Each field starts at its DEFAULT_ constant, so a fresh instance and one just passed through
     * setDefault hold the same values.
     */
    private int shoulianxing = DEFAULT_SHOULIANXING;//瘦脸型
    private int shouxiaba = DEFAULT_SHOUXIABA;//      瘦下巴
    private int etou = DEFAULT_ETOU;//        额头
    private int shoubiyi = DEFAULT_SHOUBIYI;//    瘦鼻翼
    private int changbi = DEFAULT_CHANGBI;//    鼻子
    private int zuixing = DEFAULT_ZUIXING;//嘴巴
    private int suorenzhong = DEFAULT_SUORENZHONG;//    缩人中

    public int getShoulianxing() {
        return shoulianxing;
    }

    /**
     * Resets all seven levels; a level added later needs its own line here as well as a DEFAULT_
     * constant, or a reset would leave it unchanged.
     */
    public void setDefault() {
        this.shoulianxing = DEFAULT_SHOULIANXING;
        this.shouxiaba = DEFAULT_SHOUXIABA;
        this.etou = DEFAULT_ETOU;
        this.shoubiyi = DEFAULT_SHOUBIYI;
        this.changbi = DEFAULT_CHANGBI;
        this.zuixing = DEFAULT_ZUIXING;
        this.suorenzhong = DEFAULT_SUORENZHONG;
    }

    public int getShouxiaba() {
        return shouxiaba;
    }

    public void setShoulianxing(int shoulianxing) {
        this.shoulianxing = shoulianxing;
    }

    public int getEtou() {
        return etou;
    }

    public void setShouxiaba(int shouxiaba) {
        this.shouxiaba = shouxiaba;
    }

    public int getShoubiyi() {
        return shoubiyi;
    }

    public void setEtou(int etou) {
        this.etou = etou;
    }

    public int getChangbi() {
        return changbi;
    }

    public void setShoubiyi(int shoubiyi) {
        this.shoubiyi = shoubiyi;
    }

    public int getZuixing() {
        return zuixing;
    }

    public void setSuorenzhong(int suorenzhong) {
        this.suorenzhong = suorenzhong;
    }

    public void setChangbi(int changbi) {
        this.changbi = changbi;
    }

    public int getSuorenzhong() {
        return suorenzhong;
    }

    public void setZuixing(int zuixing) {
        this.zuixing = zuixing;
    }
}
