/*
 * Holds one fan-group row with two sets of fields. The group-level set is a logo, member count,
 * monthly rank and monthly heat; the member-level set is a group name, level, expiry and group id;
 * shared user fields sit beside both, and which fields are filled is up to the caller. dataType is
 * a plain int for which MINE_GROUP, COMMON_LIST and EMPTY_DATA name 1, 2 and 3. Several booleans
 * have two readers that return the same field.
 */
package com.valvivio.video.bean;

import java.util.List;

public class MineFansGroupEntity {

    private String nickName;
    private String name;
    /**
     * expOfMonth and expOfAll are long, so large experience totals do not overflow int range.
     */
    private long expOfMonth;
    private long expOfAll;
    /**
     * type has no named constants in this class and is kept separate from dataType.
     */
    private int type;                   //类型
    private long uid;
    /**
     * showRenew is read by both isShowRenew and getShowRenew, and stealth by both isStealth and
     * getStealth, and each pair returns the same field.
     */
    private boolean showRenew;          //是否显示续费
    private boolean stealth;            //隐身
    //主播个人
    private String logoUrl;             //粉丝团头像
    private long memberCount;           //当前成员数
    private int monthRank;              //月榜排名
    private long monthTotalExp;         //月榜热度值
    //个人成员
    private String groupName;           //成员所属粉丝团名字
    private int level;                  //成员所属粉丝团 等级
    private long expireAt;              //成员所属粉丝团 过期时间,时间戳
    private long fid;                   //粉丝团ID
    //连续陪伴天数
    private long accompanyDay;
    //粉丝团头像列表
    private List<String> logoList;

    /**
     * This flag is written by setAnchor and read by getAnchor; no method named isAnchor exists.
     */
    private boolean isAnchor;           //当前用户是否是粉丝团主播
    private boolean followed;           //是否关注该用户

    //分组类型
    public static final int MINE_GROUP = 1;
    public static final int COMMON_LIST = 2;
    //data为空
    public static final int EMPTY_DATA = 3;
    /**
     * Defaults to 0, which is none of MINE_GROUP (1), COMMON_LIST (2) or EMPTY_DATA (3), so a row
     * whose dataType is never set matches no named kind.
     */
    private int dataType;
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setExpOfMonth(long expOfMonth) {
        this.expOfMonth = expOfMonth;
    }

    public long getExpOfMonth() {
        return expOfMonth;
    }

    public void setExpOfAll(long expOfAll) {
        this.expOfAll = expOfAll;
    }

    public long getExpOfAll() {
        return expOfAll;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
    public boolean isShowRenew() {
        return showRenew;
    }
    public boolean isStealth() {
        return stealth;
    }
    public void setMonthTotalExp(long monthTotalExp) {
        this.monthTotalExp = monthTotalExp;
    }

    public long getMonthTotalExp() {
        return monthTotalExp;
    }

    public void setMonthRank(int monthRank) {
        this.monthRank = monthRank;
    }

    public int getMonthRank() {
        return monthRank;
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setStealth(boolean stealth) {
        this.stealth = stealth;
    }

    public boolean getStealth() {
        return stealth;
    }

    public void setShowRenew(boolean showRenew) {
        this.showRenew = showRenew;
    }

    public boolean getShowRenew() {
        return showRenew;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setExpireAt(long expireAt) {
        this.expireAt = expireAt;
    }

    public long getExpireAt() {
        return expireAt;
    }
    public void setFid(long fid) {
        this.fid = fid;
    }

    public long getFid() {
        return fid;
    }

    public void setAccompanyDay(long accompanyDay) {
        this.accompanyDay = accompanyDay;
    }

    public long getAccompanyDay() {
        return accompanyDay;
    }

    public void setLogoList(List<String> logoList) {
        this.logoList = logoList;
    }

    public List<String> getLogoList() {
        return logoList;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public boolean getAnchor() {
        return isAnchor;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public boolean getFollowed() {
        return followed;
    }
}
