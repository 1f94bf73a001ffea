/*
 * Mutable record for one video or live entry, made of string fields and int fields that each have
 * a plain getter and setter with no checks or conversions. Any value, including null or a negative
 * count, is stored exactly as given. Unset int fields read as 0 and unset strings as null, so a
 * caller cannot tell an absent value from a real zero or an empty one.
 */
package com.valvivio.video.bean;

/**
 * Field names keep their snake_case spelling, and the accessors copy it. Any reflection-based
 * mapping that matches property names sees them exactly as spelled, so renaming a field or an
 * accessor changes that name.
 */
public class VideoInfoEntity {

    private String vid;
    private String title;
    private String name;
    private String thumb;
    private String nickname;
    private String logourl;//头像
    private String bgpic;
    private int accompany;
    private int recommend;
    /**
     * watch_count and watching_count are separate counters; setting one never changes the other.
     */
    private int watch_count;
    private int watching_count;
    private int like_count;
    private int comment_count;
    /**
     * duration is a bare int, and this class fixes no unit for it.
     */
    private int duration;
    private String living_device;
    private String network_type;
    /**
     * Start and stop times are held twice: as strings here and as int spans below. Nothing keeps
     * the two forms in step, so a caller that sets one must also set the other itself.
     */
    private String live_start_time;
    private String live_stop_time;
    private String location;//返回地址
    private int live_start_time_span;
    private int live_stop_time_span;
    private int distance;
    private int topic_id;
    /**
     * vip and certification are ints, so any check on them compares numbers. A record that never
     * had them set reports 0 for both.
     */
    private int vip;
    private int certification;//主播认证
    /**
     * 直播类型
     */
    private int mode;

    /**
     * 是否正在直播
     */
    private int living;

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getThumb() {
        return thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getNickname() {
        return nickname;
    }//昵称

    public void setName(String name) {
        this.name = name;
    }

    public String getLogourl() {
        return logourl;
    }//头像

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getVip() {
        return vip;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public int getCertification() {
        return certification;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * living is an int rather than a boolean, so callers test it against a number. An object that
     * never had setLiving called returns 0.
     */
    public int getLiving() {
        return living;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    /**
     * mode is a bare int with no allowed range enforced here; setMode stores any value.
     */
    public int getMode() {
        return mode;
    }

    public void setLiving(int living) {
        this.living = living;
    }

    public String getBgpic() {
        return bgpic;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getAccompany() {
        return accompany;
    }

    public void setBgpic(String bgpic) {
        this.bgpic = bgpic;
    }

    /**
     * Accessor names keep the field's underscore, as in getTopic_id, rather than camel case.
     */
    public int getTopic_id() {
        return topic_id;
    }

    public void setAccompany(int accompany) {
        this.accompany = accompany;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public int getWatch_count() {
        return watch_count;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getWatching_count() {
        return watching_count;
    }

    public void setWatch_count(int watch_count) {
        this.watch_count = watch_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setWatching_count(int watching_count) {
        this.watching_count = watching_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getDuration() {
        return duration;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getLiving_device() {
        return living_device;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setLiving_device(String living_device) {
        this.living_device = living_device;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getLive_stop_time() {
        return live_stop_time;
    }

    public void setLive_start_time(String live_start_time) {
        this.live_start_time = live_start_time;
    }

    public int getLive_start_time_span() {
        return live_start_time_span;
    }

    public void setLive_stop_time(String live_stop_time) {
        this.live_stop_time = live_stop_time;
    }

    public int getLive_stop_time_span() {
        return live_stop_time_span;
    }

    public void setLive_start_time_span(int live_start_time_span) {
        this.live_start_time_span = live_start_time_span;
    }

    public String getLocation() {
        return location;
    }

    public void setLive_stop_time_span(int live_stop_time_span) {
        this.live_stop_time_span = live_stop_time_span;
    }

    public int getDistance() {
        return distance;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
