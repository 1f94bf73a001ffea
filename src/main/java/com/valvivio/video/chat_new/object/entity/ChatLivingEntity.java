/*
 * Holds five values, nickname, cover, vid, permission and title, as plain mutable fields, each
 * read and written through its own getter and setter with no checks.
 */
package com.valvivio.video.chat_new.object.entity;

public class ChatLivingEntity {
    private String nickname;
    private String cover;
    private String vid;
    /**
     * A plain int, so it reads 0 until setPermission is called.
     */
    private int permission;
    private String title;


    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return vid;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    /**
     * Prints all five fields with title placed before vid; strings are quoted, so a null nickname
     * shows as nickname='null'.
     */
    @Override
    public String toString() {
        return "ChatLivingEntity{" +
                "nickname='" + nickname + '\'' +
                ", cover='" + cover + '\'' +
                ", title='" + title + '\'' +
                ", vid='" + vid + '\'' +
                ", permission=" + permission +
                '}';
    }

    public int getPermission() {
        return permission;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
