/*
 * Extends VideoEntity with outer-like and outer-comment counts, subscription fields, nid, desc and
 * live_id, and it converts itself into either a LiveNoticeEntity or a plain VideoEntity. Each
 * conversion creates a new object and copies values getter to setter, so the result holds only the
 * fields that method lists. Every other field of the result stays at its default.
 */
package com.valvivio.video.bean;

import com.valvivio.video.bean.socket.NewComment;
import com.valvivio.video.bean.video.VideoEntity;

import java.util.List;

public class MultiContentEntity extends VideoEntity {

    private int outliked;
    private int outlike_count;
    private int outcomment_count;
    /**
     * setOutcomments keeps the caller's list reference and getOutcomments returns that same list.
     * Neither conversion method passes it on.
     */
    private List<NewComment> outcomments;
    private String nid;
    private String desc;

    /**
     * A raw int flag. Its default 0 equals UN_SUBSCRIBED, so an unset value reads as unsubscribed.
     */
    private int subscribe;          //订阅
    private int subscribe_count;    //订阅数量

    //订阅
    public static final int UN_SUBSCRIBED = 0;  // 未订阅
    public static final int SUBSCRIBED = 1;  // 已订阅

    /**
     * IS_RECOMMEND, IS_OUT_LIKED and IS_LIVING all name the value 1. Because they share it, only
     * the field a value is checked against tells them apart.
     */
    public static final int IS_RECOMMEND = 1;//是否推荐的直播
    public static final int IS_OUT_LIKED = 1;//是否喜欢

    public static final int IS_LIVING = 1;  //直播

    public void setOutliked(int outliked) {
        this.outliked = outliked;
    }

    public int getOutliked() {
        return outliked;
    }

    public void setOutlike_count(int outlike_count) {
        this.outlike_count = outlike_count;
    }

    public int getOutlike_count() {
        return outlike_count;
    }

    public void setOutcomment_count(int outcomment_count) {
        this.outcomment_count = outcomment_count;
    }

    public int getOutcomment_count() {
        return outcomment_count;
    }

    public void setOutcomments(List<NewComment> outcomments) {
        this.outcomments = outcomments;
    }

    public List<NewComment> getOutcomments() {
        return outcomments;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getNid() {
        return nid;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe_count(int subscribe_count) {
        this.subscribe_count = subscribe_count;
    }

    public int getSubscribe_count() {
        return subscribe_count;
    }

    private String live_id;

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getLive_id() {
        return live_id;
    }

    /**
     * Copies the values a notice needs into a new LiveNoticeEntity: most come from inherited
     * getters, and subscribe, subscribe_count, nid and desc come from this class. Notice fields
     * set nowhere here, such as live_id, recommend, location, imuser, signature and showType, keep
     * null, 0 or false. Example: a source with subscribe 1 and subscribe_count 42 yields a notice
     * whose getSubscribe returns 1 and getSubscribe_count returns 42.
     */
    public LiveNoticeEntity convertToLiveNoticeEntity() {
        LiveNoticeEntity liveNoticeEntity = new LiveNoticeEntity();
        liveNoticeEntity.setVid(getVid());
        liveNoticeEntity.setNid(getNid());
        liveNoticeEntity.setVip(getVip());
        liveNoticeEntity.setName(getName());
        liveNoticeEntity.setNickname(getNickname());
        liveNoticeEntity.setLogourl(getLogourl());
        liveNoticeEntity.setDesc(getDesc());
        liveNoticeEntity.setLiving(getLiving());
        liveNoticeEntity.setShare_url(getShare_url());
        liveNoticeEntity.setThumb(getThumb());
        liveNoticeEntity.setSubscribe(getSubscribe());
        liveNoticeEntity.setSubscribe_count(getSubscribe_count());
        liveNoticeEntity.setShare_thumb_url(getShare_thumb_url());

        liveNoticeEntity.setVid(getVid());
        liveNoticeEntity.setTitle(getTitle());
        // Passes the pinned code through unchanged, so a pinned value such as 10 keeps its meaning
        // in the notice.
        liveNoticeEntity.setPinned(getPinned());//置顶数据
        liveNoticeEntity.setLive_start_time(getLive_start_time());
        liveNoticeEntity.setLive_start_time_span(getLive_start_time_span());



        return liveNoticeEntity;
    }

    /**
     * Builds a new VideoEntity from display, share, playback, timing, counter, location and
     * relation values. None of the fields declared in this subclass is copied, so nid, desc,
     * subscribe, the out counters, outcomments and live_id do not reach the result.
     */
    public VideoEntity convertToVideoEntity() {
        VideoEntity howAreYouEntity = new VideoEntity();
        howAreYouEntity.setVip(getVip());
        howAreYouEntity.setName(getName());
        howAreYouEntity.setNickname(getNickname());
        howAreYouEntity.setLogourl(getLogourl());
        howAreYouEntity.setRemarks(getRemarks());
        howAreYouEntity.setShare_url(getShare_url());
        howAreYouEntity.setShare_thumb_url(getShare_thumb_url());

        howAreYouEntity.setVid(getVid());
        howAreYouEntity.setTitle(getTitle());
        howAreYouEntity.setThumb(getThumb());
        howAreYouEntity.setMode(getMode());
        howAreYouEntity.setPermission(getPermission());
        howAreYouEntity.setDuration(getDuration());
        howAreYouEntity.setLiving_device(getLiving_device());
        howAreYouEntity.setNetwork_type(getNetwork_type());
        howAreYouEntity.setLive_start_time(getLive_start_time());
        howAreYouEntity.setLive_start_time_span(getLive_start_time_span());
        howAreYouEntity.setLive_stop_time(getLive_stop_time());
        howAreYouEntity.setLive_stop_time_span(getLive_stop_time_span());

        howAreYouEntity.setLiving(getLiving());
        howAreYouEntity.setLocation(getLocation());
        howAreYouEntity.setLike_count(getLike_count());
        howAreYouEntity.setWatch_count(getWatch_count());
        howAreYouEntity.setComment_count(getComment_count());
        howAreYouEntity.setPassword(getPassword());
        howAreYouEntity.setPinned(getPinned());
        howAreYouEntity.setAccompany(getAccompany());
        howAreYouEntity.setBgpic(getBgpic());
        howAreYouEntity.setDistance(getDistance());
        howAreYouEntity.setGps(getGps());
        // Reads the boolean through the inherited isFollowed accessor and stores it with
        // setFollowed.
        howAreYouEntity.setFollowed(isFollowed());
        howAreYouEntity.setImuser(getImuser());

        howAreYouEntity.setHorizontal(getHorizontal());
        howAreYouEntity.setPlay_url(getPlay_url());


        return howAreYouEntity;
    }

}
