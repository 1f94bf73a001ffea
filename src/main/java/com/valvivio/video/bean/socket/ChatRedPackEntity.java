/*
 * Adds red-packet fields on top of the grabber fields from ChatRedPackUserEntity: an id, the
 * sender nickname and avatar, htm, htp and a flag, all behind plain accessors with no validation.
 */
package com.valvivio.video.bean.socket;

/**
 * 说明：红包
 */
public class ChatRedPackEntity extends ChatRedPackUserEntity {

    /**
     * 红包Id
     */
    private String hid;

    /**
     * 发送红包的用户昵称
     */
    private String hnm;

    /**
     * 发送红包用户的头像
     */
    private String hlg;

    /**
     * An unset htm or htp reads as 0, like every primitive field in this class.
     */
    private int htm;

    /**
     * 红包的类型.
     */
    private int htp;

    /**
     * 用于标志,此状态是否已经开过或领取过.
     */
    private int flag;
    /**
     * getFlag can be compared with FLAG_OPEN (0) and FLAG_RECEIVE (1); since an unset flag is also
     * 0, a new object reads as FLAG_OPEN until setFlag runs.
     */
    public static final int FLAG_OPEN = 0;
    public static final int FLAG_RECEIVE = 1;

    public String getHid() {
        return hid;
    }

    public String getHnm() {
        return hnm;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getHlg() {
        return hlg;
    }

    public void setHnm(String hnm) {
        this.hnm = hnm;
    }

    public int getHtm() {
        return htm;
    }

    public void setHlg(String hlg) {
        this.hlg = hlg;
    }

    public int getFlag() {
        return flag;
    }

    public void setHtp(int htp) {
        this.htp = htp;
    }

    public void setHtm(int htm) {
        this.htm = htm;
    }

    public int getHtp() {
        return htp;
    }


    public void setFlag(int flag) {
        this.flag = flag;
    }
}
