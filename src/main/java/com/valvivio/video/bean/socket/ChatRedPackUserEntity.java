/*
 * Holds one grabber record for a red packet: user name, nickname, ulg, amount and a winner mark,
 * with plain accessors and a toString that prints all five fields.
 */
package com.valvivio.video.bean.socket;

/**
 * 说明：抢红包的基本数据实体
 */
public class ChatRedPackUserEntity {
    /**
     * IS_ZJ is 1, the value zj holds for a winner; an unset zj is 0 and never equals it.
     */
    public static final int IS_ZJ = 1;
    private String unm;//用户名
    private String unk;//用户昵称
    private String ulg;
    /**
     * je is a plain int with no unit or range check, so a negative or zero amount is stored as
     * given.
     */
    private int je;//金额
    private int zj;//用于标志该用户是否是赢家,1标志其为赢家
    public void setUnm(String unm) {
        this.unm = unm;
    }

    public String getUnm() {
        return unm;
    }

    public void setUnk(String unk) {
        this.unk = unk;
    }

    public String getUnk() {
        return unk;
    }

    public void setUlg(String ulg) {
        this.ulg = ulg;
    }

    public String getUlg() {
        return ulg;
    }

    public void setJe(int je) {
        this.je = je;
    }

    public int getJe() {
        return je;
    }

    @Override
    public String toString() {
        return "ChatRedPackUserEntity{" +
                "unm='" + unm + '\'' +
                ", unk='" + unk + '\'' +
                ", ulg='" + ulg + '\'' +
                ", je=" + je +
                ", zj=" + zj +
                '}';
    }

    public void setZj(int zj) {
        this.zj = zj;
    }

    public int getZj() {
        return zj;
    }
}
