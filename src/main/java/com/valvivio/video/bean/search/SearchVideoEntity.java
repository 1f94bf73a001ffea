/*
 * Holds one video search result as plain bean fields with getters and setters, plus a public name
 * field that has no accessor. Primitive fields default to 0 or false and strings to null until
 * set, and toString renders every field, name included, in one line.
 */
package com.valvivio.video.bean.search;

import java.io.Serializable;

/**
 * Serializable without an explicit serialVersionUID, so the JVM derives one from the class
 * structure, and adding, removing or retyping a field breaks reading previously serialized
 * instances.
 */
public class SearchVideoEntity implements Serializable{
    private int certification;
    private boolean living;
    private String nickname;
    private int permission;
    private boolean soloWaiting;
    private String thumb ;
    private String title ;
    private String topicTitle ;
    private String vid ;
    private int watchCount;
    /**
     * Public and accessed directly, since it has no getter or setter; it still appears in
     * toString.
     */
    public String name ;

    /**
     * Explicit no-argument constructor; instances are filled entirely through the setters and the
     * public name field.
     */
    public SearchVideoEntity() {
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public int getCertification() {
        return certification;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public boolean isLiving() {
        return living;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getPermission() {
        return permission;
    }

    public void setSoloWaiting(boolean soloWaiting) {
        this.soloWaiting = soloWaiting;
    }

    public boolean isSoloWaiting() {
        return soloWaiting;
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

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getWatchCount() {
        return watchCount;
    }

    /**
     * Strings are wrapped in single quotes while numbers and booleans are not; with only vid "v1"
     * and watchCount 5 set, the output reads certification=0, living=false, nickname='null' and so
     * on, with vid='v1' and watchCount=5.
     */
    @Override public String toString() {
        return "SearchVideoEntity{" +
                "certification=" + certification +
                ", living=" + living +
                ", nickname='" + nickname + '\'' +
                ", permission=" + permission +
                ", soloWaiting=" + soloWaiting +
                ", thumb='" + thumb + '\'' +
                ", title='" + title + '\'' +
                ", topicTitle='" + topicTitle + '\'' +
                ", vid='" + vid + '\'' +
                ", watchCount=" + watchCount +
                ", name='" + name + '\'' +
                '}';
    }

}
