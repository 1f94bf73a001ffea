/*
 * Holds one comment message as a mutable bean: the inherited ChatUserEntity fields plus the
 * comment fields, each read and written only through its plain getter and setter, with no checks
 * and no derived values.
 */
package com.valvivio.video.bean.socket;

/**
 * 说明：评论
 */
public class ChatCommentEntity extends ChatUserEntity {
    /**
     * The int and long fields start at 0 until set, so an unset tp, id or tc cannot be told apart
     * from a real 0.
     */
    private int tp;
    private long id;
    private String ct;//评论的内容
    /**
     * The String fields stay null until their setters run; no getter supplies a default.
     */
    private String rnm;
    private String rnk;
    private String fl;
    private String tn;
    private int tc;

    public int getTp() {
        return tp;
    }

    public void setTp(int tp) {
        this.tp = tp;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getCt() {
        return ct;
    }

    public void setRnm(String rnm) {
        this.rnm = rnm;
    }

    public String getRnm() {
        return rnm;
    }

    public void setRnk(String rnk) {
        this.rnk = rnk;
    }

    public String getRnk() {
        return rnk;
    }

    public void setFl(String fl) {
        this.fl = fl;
    }

    public String getFl() {
        return fl;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }


    public String getTn() {
        return tn;
    }

    public void setTc(int tc) {
        this.tc = tc;
    }

    public int getTc() {
        return tc;
    }
}
