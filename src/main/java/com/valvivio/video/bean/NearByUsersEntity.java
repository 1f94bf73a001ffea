/*
 * Holds one nearby-user record: identity strings, several level ints, counters, relation flags,
 * location text and a distance. Each field is a private value with one plain getter and one
 * setter, and no setter validates anything. Ints therefore read 0 and strings read null until set.
 */
package com.valvivio.video.bean;

public class NearByUsersEntity {
    /**
     * uid is an int here, while MineFansGroupEntity keeps uid as a long, so moving a value from
     * that class into this one needs a narrowing cast.
     */
    private int uid;//用户id
    private String name;
    private int level;   //用户等级
    /**
     * vip_level, anchor_level and noble_level are separate ints beside level and the plain vip
     * field, and none is derived from another.
     */
    private int vip_level;  // vip等级
    private int anchor_level;  //  主播等级
    private String gname;  //  头衔名称
    private int noble_level;  //贵族等级
    private String nickname;
    private String signature;//签名
    private String logourl;//头像地址
    /**
     * gender is a free-form String rather than an int code, so no set of allowed values is
     * enforced here.
     */
    private String gender;//性别
    /**
     * live_count and live_time are plain int counters, and this class gives no unit for live_time.
     */
    private int live_count;
    private int live_time;
    private int fans_count;//粉丝数
    /**
     * followed and faned are ints rather than booleans, and no constants name their values. Both
     * read 0 until set.
     */
    private int followed;   //是否关注
    private int faned;  //是否粉
    /**
     * certification is likewise a raw int with no named values in this class.
     */
    private int certification;
    private String location;//所在 县(区)地址
    /**
     * watch_count and like_count are ints, so a count above 2,147,483,647 cannot be held.
     */
    private int watch_count;//观看人数
    private int like_count;//喜欢（点赞）数量
    private int vip;
    /**
     * This class fixes no unit for distance, and the default 0 cannot be told apart from a real
     * distance of 0.
     */
    private int distance;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setAnchor_level(int anchor_level) {
        this.anchor_level = anchor_level;
    }

    public int getAnchor_level() {
        return anchor_level;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGname() {
        return gname;
    }

    public void setNoble_level(int noble_level) {
        this.noble_level = noble_level;
    }

    public int getNoble_level() {
        return noble_level;
    }

    public void setFaned(int faned) {
        this.faned = faned;
    }

    public int getFaned() {
        return faned;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGender() {
        return gender;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }

    public void setLive_count(int live_count) {
        this.live_count = live_count;
    }

    public int getLive_count() {
        return live_count;
    }

    public void setLive_time(int live_time) {
        this.live_time = live_time;
    }

    public int getLive_time() {
        return live_time;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public int getFollowed() {
        return followed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }

    public String getLogourl() {
        return logourl;
    }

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

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public void setWatch_count(int watch_count) {
        this.watch_count = watch_count;
    }

    public int getWatch_count() {
        return watch_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDistance() {
        return distance;
    }
}
