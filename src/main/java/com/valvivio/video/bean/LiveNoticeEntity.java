/*
 * Holds one live-stream notice record: text fields, share and thumbnail links, subscription state
 * and count, live status, start time as both a string and a long, and the owner's display names.
 * Each field except showEmptyView is reached only through a plain getter and setter pair, and
 * showEmptyView is public. No setter validates or derives anything, so the object carries exactly
 * what a caller sets. MultiContentEntity.convertToLiveNoticeEntity builds instances by copying
 * matching values into it one field at a time. The class is Serializable, and it holds only
 * String, int, long and boolean fields.
 */
package com.valvivio.video.bean;

import java.io.Serializable;

public class LiveNoticeEntity implements Serializable {

    private String desc;
    private String title;
    private String share_url;
    /**
     * Stored as a raw int. UN_SUBSCRIBED and SUBSCRIBED below name 0 and 1, and an unset int field
     * is 0, so a fresh object reads as unsubscribed until setSubscribe is called.
     */
    private int subscribe;
    private int subscribe_count;
    private String nid;
    /**
     * A raw int flag for which IS_LIVING names 1. The default 0 differs from that value, so a new
     * object is not marked live.
     */
    private int living;
    /**
     * Kept alongside live_start_time_span, and the two are set independently, so nothing keeps the
     * string and the long in agreement.
     */
    private String live_start_time;
    private String thumb;
    private String vid;
    private String share_thumb_url;
    private String live_id;
    private String nickname;
    private String signature;

    /**
     * These flag constants are plain values, and no setter checks against them, so any int can be
     * stored in living, subscribe, recommend or pinned.
     */
    public static final int IS_LIVING = 1;   // 直播
    public static final int UN_SUBSCRIBED = 0;  // 未订阅
    public static final int SUBSCRIBED = 1;  // 已订阅
    public static final int IS_USER_CENTER = 1;   // 用户中心

    private String name;
    private int vip;
    private String logourl;
    private int recommend;
    public static final int IS_RECOMMEND = 1;
    /**
     * Unlike the other numeric fields this one is a long, so a value beyond int range fits without
     * overflow.
     */
    private long live_start_time_span;
    private String imuser;

    /**
     * Defaults to 0, which matches none of the pinned constants (1, 10, 110, 120).
     */
    private int pinned;
    public static final int IS_PINNED = 1;
    /**
     * IS_PINNED_COMMON, IS_PINNED_LIST_HEADER and IS_PINNED_LIST_TITLE_BAR hold the distinct
     * values 10, 110 and 120. A single pinned int can therefore tell them apart from each other
     * and from IS_PINNED.
     */
    public static final int IS_PINNED_COMMON = 10;  //置顶类型
    public static final int IS_PINNED_LIST_HEADER = 110;
    public static final int IS_PINNED_LIST_TITLE_BAR = 120;

    /**
     * No constants are defined for showType here, and it reads 0 until setShowType is called.
     */
    private int showType;
    /**
     * Public and changed by direct assignment, with no accessor. It starts false for every new
     * instance.
     */
    public boolean showEmptyView = false;
    private String location;



    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getShowType() {
        return showType;
    }

    public void setImuser(String imuser) {
        this.imuser = imuser;
    }

    public String getImuser() {
        return imuser;
    }

    public void setPinned(int pinned) {
        this.pinned = pinned;
    }

    public int getPinned() {
        return pinned;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public void setSubscribe_count(int subscribe_count) {
        this.subscribe_count = subscribe_count;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public void setLive_start_time(String live_start_time) {
        this.live_start_time = live_start_time;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setShare_thumb_url(String share_thumb_url) {
        this.share_thumb_url = share_thumb_url;
    }

    public void setLive_start_time_span(long live_start_time_span) {
        this.live_start_time_span = live_start_time_span;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public int getSubscribe_count() {
        return subscribe_count;
    }

    public String getNid() {
        return nid;
    }

    public int getLiving() {
        return living;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVid() {
        return vid;
    }

    public String getShare_thumb_url() {
        return share_thumb_url;
    }

    public long getLive_start_time_span() {
        return live_start_time_span;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getVip() {
        return vip;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }
}
