/*
 * Holds one video hit from a search as a serializable bean: ids and display strings, a watch
 * count, two int status codes and two boolean flags. Values are stored exactly as set, with no
 * checks.
 */
package com.valvivio.video.bean.user;

import java.io.Serializable;

public class SearchVideo implements Serializable {
    private String vid;
    /**
     * A boolean here, whereas NewRankUserEntity and User keep living as an int, so moving values
     * between them needs a 0/1 mapping.
     */
    private boolean living;
    private String title;
    private String nickname;
    private String thumb;
    private String topicTitle;
    /**
     * An int, so counts above Integer.MAX_VALUE cannot be held.
     */
    private int watchCount;
    /**
     * Both are raw ints with no range enforced here; they read 0 until set.
     */
    private int certification;
    private int permission;
    /**
     * Like living, the getter follows the boolean is-prefix, so the bean property names are living
     * and soloWaiting.
     */
    private boolean soloWaiting;


    public void setCertification(int certification) {
        this.certification = certification;
    }

    public int getCertification() {
        return certification;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getPermission() {
        return permission;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public boolean isLiving() {
        return living;
    }

    public void setSoloWaiting(boolean soloWaiting) {
        this.soloWaiting = soloWaiting;
    }

    public boolean isSoloWaiting() {
        return soloWaiting;
    }
}
