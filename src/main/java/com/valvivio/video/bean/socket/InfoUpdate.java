/*
 * Output model that ChatStatusEntity.getInfoUpdate fills from VideoInfo counters plus the city;
 * each field is a plain value with a getter and setter. getInfoUpdate never sets comment_count, so
 * it stays 0 on a fresh result unless other code sets it.
 */
package com.valvivio.video.bean.socket;

public class InfoUpdate {
    private int like_count;
    private int comment_count;
    private int watch_count;
    private int watching_count;
    private String city;
    /**
     * Both riceRoll counts are long, the same type as VideoInfo's rr and arr, so they are copied
     * without narrowing.
     */
    private long riceRoll_count;
    private long room_riceRoll_count;
    /**
     * Filled from VideoInfo.alp; this class enforces no range on it.
     */
    private int anchor_exp_progress;

    public void setAnchor_exp_progress(int anchor_exp_progress) {
        this.anchor_exp_progress = anchor_exp_progress;
    }

    public int getAnchor_exp_progress() {
        return anchor_exp_progress;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setWatch_count(int watch_count) {
        this.watch_count = watch_count;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setWatching_count(int watching_count) {
        this.watching_count = watching_count;
    }

    public String getCity() {
        return city;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getWatching_count() {
        return watching_count;
    }

    public int getWatch_count() {
        return watch_count;
    }

    public void setRiceRoll_count(long riceRoll_count) {
        this.riceRoll_count = riceRoll_count;
    }

    public long getRiceRoll_count() {
        return riceRoll_count;
    }

    public void setRoom_riceRoll_count(long room_riceRoll_count) {
        this.room_riceRoll_count = room_riceRoll_count;
    }

    public long getRoom_riceRoll_count() {
        return room_riceRoll_count;
    }
}
