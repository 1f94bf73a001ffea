/*
 * Mutable record for one seat holder: several int level and ranking values, a stealth flag, name,
 * logo URL, nickname, next_ecoin and an int named gt. Every accessor stores or returns its field
 * unchanged, with no checks.
 */
package com.valvivio.video.bean.video;

public class SingleSeatInfoEntity {
    /**
     * LEVEL1 to LEVEL3 are the ints 1, 2 and 3; nothing in this class ties them to the level field
     * or any other field, so setLevel accepts any int.
     */
    public static final int LEVEL1 = 1;
    public static final int LEVEL2 = 2;
    public static final int LEVEL3 = 3;
    private int guarding_level;
    private int vip_level;
    private int rice_ranking;
    private int noble_level;
    /**
     * Defaults to false; it is read with isLive_stealth, whose name keeps the field's underscore.
     */
    private boolean live_stealth;
    /**
     * name, logourl and nickname default to null, so callers see null until the setters run.
     */
    private String name;
    private String logourl;
    private String nickname;
    private int next_ecoin;
    private int level;
    private int gt;

    public void setGuarding_level(int guarding_level) {
        this.guarding_level = guarding_level;
    }

    public int getGuarding_level() {
        return guarding_level;
    }

    public void setGt(int gt) {
        this.gt = gt;
    }

    public int getGt() {
        return gt;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setRice_ranking(int rice_ranking) {
        this.rice_ranking = rice_ranking;
    }

    public int getRice_ranking() {
        return rice_ranking;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public void setLive_stealth(boolean live_stealth) {
        this.live_stealth = live_stealth;
    }

    public boolean isLive_stealth() {
        return live_stealth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNext_ecoin() {
        return next_ecoin;
    }

    public void setNext_ecoin(int next_ecoin) {
        this.next_ecoin = next_ecoin;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
