/*
 * Holds one user's list-row data on top of whatever BaseUserEntity supplies: profile text,
 * subscription and fan flags, pinning, sorting keys and counters. Each field has a plain getter
 * and setter pair. No setter checks its value or touches any other field, so the object only
 * carries what its builder puts in. The int constants name codes that the type, subscribed, faned
 * and pinned fields can hold, but nothing here enforces them.
 */
package com.valvivio.video.bean.user;

import java.io.Serializable;

public class UserEntity extends BaseUserEntity implements Serializable {

    /**
     * Because int fields start at 0, a new instance has type 0 (TYPE_REGISTERED), subscribed 0
     * (UN_SUBSCRIBED) and faned 0 (UN_FANED) until a setter runs.
     */
    public static final int TYPE_REGISTERED = 0;
    public static final int TYPE_UNREGISTERED = 1;

    public static final int TYPE_FOLLOWED = 2;

    public static final int UN_SUBSCRIBED = 0;
    public static final int SUBSCRIBED = 1;

    public static final int UN_FANED = 0;
    public static final int FANED = 1;

    /**
     * IS_PINNED, IS_PINNED_LIST_HEADER and IS_DEFAULT are three distinct codes. Pinned starts at
     * 0, which equals none of them, so a default object matches no pinned state until setPinned is
     * called.
     */
    public static final int IS_PINNED = 1;

    public static final int IS_PINNED_LIST_HEADER = 110;

    public static final int IS_DEFAULT = 10;

    private String logoUrl;
    private String time;
    private String content;
    /**
     * Written only by setPinned, which stores any int as given, including values outside the three
     * constants above.
     */
    private int pinned;
    private long id;
    private String pinyin;
    private String sortLetter;
    private String remarks;

    /**
     * Defaults to false, and no other field or method here reads or changes it.
     */
    private boolean selected;
    private int subscribed;
    private int faned;

    private int type;

    private String phone;
    private String contact_name;

    private int recommend_type;

    private int score;
    private int like_count;
    private int distance;

    private int watch_count;

    private String recommend_reason;
    private int live_time;
    private int live_count;


    public String getRecommend_reason() {
        return recommend_reason;
    }

    public void setRecommend_reason(String recommend_reason) {
        this.recommend_reason = recommend_reason;
    }

    public int getType() {
        return type;
    }

    public int getLive_count() {
        return live_count;
    }


    public void setLive_count(int live_count) {
        this.live_count = live_count;
    }



    public int getLive_time() {
        return live_time;
    }

    public void setLive_time(int live_time) {
        this.live_time = live_time;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public int getFaned() {
        return faned;
    }

    public void setFaned(int faned) {
        this.faned = faned;
    }

    public int getRecommend_type() {
        return recommend_type;
    }

    public void setRecommend_type(int recommend_type) {
        this.recommend_type = recommend_type;
    }


    public int getSubscribed() {
        return subscribed;
    }


    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }


    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public int getPinned() {
        return pinned;
    }


    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * Pinyin and sortLetter are stored independently, so setting one leaves the other as it was.
     */
    public void setSortLetter(String letter) {
        this.sortLetter = letter;
    }

    public String getSortLetter() {
        return sortLetter;
    }


    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getWatch_count() {
        return watch_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getDistance() {
        return distance;
    }


    public void setWatch_count(int watch_count) {
        this.watch_count = watch_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }


    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
