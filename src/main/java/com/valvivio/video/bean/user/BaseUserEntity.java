/*
 * Extends the level data with a user's profile: avatar url, names, gender, birthday, location,
 * social counts, follow state, title and decorations. Constants name the codes documented for
 * title colour, follow state, vip, gender and sign-in. Only getBirthday does more than return its
 * field: it swaps a birthday that starts with 0 for a fixed default.
 */
package com.valvivio.video.bean.user;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseUserEntity extends BaseLevelEntity implements Serializable {

    /**
     * logourl : 头像地址
     * friend_count : 110
     * signature : 签名
     * images_count : 4
     * name : 用户名
     * register_time : 2013-10-23
     * living_count : 3
     * audio_count : 1
     * gender : female
     * birthday : 1999-09-09
     * nickname : 昵称
     * followed : 0
     * follow_count : 57
     * fans_count : 29
     * title_color 头衔颜色 0红色 1蓝色 2黑色 3紫色
     * title_name 头衔
     * trendsCount: 动态数量
     */

    /**
     * 用户详情接口，直播间背景颜色分类
     **/
    public static final int TITLE_COLOR_RED = 0;
    /**
     * Matches the 0 to 3 colour codes listed for title_color in the block comment above.
     */
    public static final int TITLE_COLOR_BLUE = 1;
    public static final int TITLE_COLOR_BLACK = 2;
    public static final int TITLE_COLOR_PURPLE = 3;

    /**
     * Codes for the followed field; the sample in the block comment shows followed as 0.
     */
    public static final int UN_FOLLOWED = 0;
    public static final int FOLLOWED = 1;
    /**
     * Value 1 matches what getVip returns for a certified user, and what getRealVip returns when
     * the stored vip flag is 1.
     */
    public static final int IS_VIP = 1;

    /**
     * gender is kept as a string, so these constants are text values, like the female in the
     * sample, not numeric codes.
     */
    public static final String GENDER_MALE = "male";
    public static final String GENDER_FEMALE = "female";

    /**
     * A sign-in marker of 1; no field in this class holds a sign-in state.
     */
    public static final int IS_SIGN_IN = 1;

    public void setUserBadge(int userBadge) {
        this.userBadge = userBadge;
    }

    public int getUserBadge() {
        return userBadge;
    }

    public void setUserPendant(int userPendant) {
        this.userPendant = userPendant;
    }

    public int getUserPendant() {
        return userPendant;
    }

    private String logourl;
    private int friend_count;
    private String signature;
    private int images_count;
    private String name;
    /**
     * register_time and birthday are kept as text, as in the sample, not as parsed dates, so any
     * ordering or age calculation needs parsing first.
     */
    private String register_time;
    private int living_count;
    private int audio_count;
    private String gender;
    private String birthday;
    private String nickname;
    private int followed;
    private int follow_count;
    private int fans_count;
    /**
     * location and aclocation are separate strings, and this class does not derive one from the
     * other.
     */
    private String location;
    /**
     * A plain count that holds whatever was last set, or 0.
     */
    private int unread;
    private String aclocation;
    private String title_name;
    private int title_color;
    private int trendsCount;

    /**
     * 用户徽章
     */
    private int userBadge;
    /**
     * 个性挂件
     */
    private int userPendant;

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public int getFriend_count() {
        return friend_count;
    }

    public int getUnread() {
        return unread;
    }

    public int getImages_count() {
        return images_count;
    }

    public void setFriend_count(int friend_count) {
        this.friend_count = friend_count;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public void setImages_count(int images_count) {
        this.images_count = images_count;
    }

    public String getName() {
        return name;
    }

    public String getRegister_time() {
        return register_time;
    }

    public String getNickname() {
        return nickname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogourl() {
        return logourl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public String getSignature() {
        return signature;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLocation() {
        return location;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getLiving_count() {
        return living_count;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getAudio_count() {
        return audio_count;
    }

    public void setLiving_count(int living_count) {
        this.living_count = living_count;
    }

    /**
     * Returns the stored text unless it is non-empty and its first character is 0, in which case a
     * fixed default is returned. A value beginning 00 therefore reads as the default, while null
     * or empty text comes back unchanged.
     */
    public String getBirthday() {
        //以0开头的生日视为无效时间，返回默认生日
        if (!TextUtils.isEmpty(birthday) && birthday.startsWith("0")) {
            // Only the value read is replaced; the field keeps the original text, so a later
            // serialization still carries it.
            return "1990-06-15";
        }
        return birthday;
    }

    public void setAudio_count(int audio_count) {
        this.audio_count = audio_count;
    }

    public int getFollowed() {
        return followed;
    }

    /**
     * Stores the raw value, including one that starts with 0; the replacement happens only when
     * getBirthday reads it.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public void setAclocation(String aclocation) {
        this.aclocation = aclocation;
    }

    public String getAclocation() {
        return aclocation;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_color(int title_color) {
        this.title_color = title_color;
    }

    public int getTitle_color() {
        return title_color;
    }

    public void setTrendsCount(int trendsCount) {
        this.trendsCount = trendsCount;
    }

    public int getTrendsCount() {
        return trendsCount;
    }

}
