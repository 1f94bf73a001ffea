/*
 * Holds one song's data as a Serializable bean, plus a progress value and a state that starts at
 * STATUS_SELECT. Equality and hashing use only id and album. Two instances with the same id and
 * album are therefore the same key in hash-based sets or maps, even when name, singer, URL or
 * lyrics differ.
 */
package com.valvivio.video.bean.music;

import java.io.Serializable;

/**
 * 歌曲实体类
 */
public class SongEntity implements Serializable {

    /**
     * These are the values for state, but setState accepts any int, so nothing here keeps state
     * within 1 to 3.
     */
    public static final int STATUS_PLAY = 1;
    public static final int STATUS_SELECT = 2;
    public static final int STATUS_DOWNLOAD = 3;
    private int progress;
    /**
     * New instances start in the select state (2), not play or download.
     */
    private int state = STATUS_SELECT;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public String getLrc() {
        return lrc;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public int getId() {
        return id;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSinger() {
        return singer;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAlbum() {
        return album;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getName() {
        return name;
    }

    public void setAlbum(int album) {
        this.album = album;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so an instance of a subclass never equals a
        // plain SongEntity.
        if (o == null || getClass() != o.getClass()) return false;

        SongEntity that = (SongEntity) o;

        if (id != that.id) return false;
        return album == that.album;

    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * progress and state are left out of the text.
     */
    @Override
    public String toString() {
        return "SongEntity{" +
                "album=" + album +
                ", id=" + id +
                ", duration=" + duration +
                ", singer='" + singer + '\'' +
                ", name='" + name + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", lrc='" + lrc + '\'' +
                '}';
    }

    /**
     * Uses the same two fields as equals. For id 5 and album 3 it gives 31 * 5 + 3 = 158, and
     * large ids wrap silently in int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + album;
        return result;
    }

    private int album;
    private int id;
    private int duration;
    private String singer;
    private String name;
    private String playUrl;
    private String lrc;
}
