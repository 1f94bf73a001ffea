/*
 * Package-private base class with the level fields and the ils flag used by ChatUserEntity; code
 * outside this package reaches these public accessors only through a public subclass.
 */
package com.valvivio.video.bean.socket;

class ChatUserLevelEntity {
    private int v;
    private int nl;
    private int lvl;
    private int vlvl;
    private int alvl;
    /**
     * Exposed as isIls, and copied into liveStealth on WatchingUserEntity.
     */
    private boolean ils;

    public void setIls(boolean ils) {
        this.ils = ils;
    }

    public boolean isIls() {
        return ils;
    }

    public void setNl(int nl) {
        this.nl = nl;
    }

    public int getNl() {
        return nl;
    }

    public void setV(int v) {
        this.v = v;
    }

    public int getV() {
        return v;
    }

    public void setLvl(int lvl) {
        this.lvl = lvl;
    }

    public int getLvl() {
        return lvl;
    }

    public void setVlvl(int vlvl) {
        this.vlvl = vlvl;
    }

    public int getVlvl() {
        return vlvl;
    }

    public void setAlvl(int alvl) {
        this.alvl = alvl;
    }

    public int getAlvl() {
        return alvl;
    }
}
