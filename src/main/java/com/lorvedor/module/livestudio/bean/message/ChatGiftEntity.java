/*
 * Holds one gift or chat-effect message in a live room: who sent it, which host received it, the
 * gift's identity, count, images, animation, display time, layout offsets and price. The full
 * constructor fills the ten core gift fields and leaves the rest at 0, false or null for setters
 * to fill. The no-argument constructor leaves every field at those defaults. The class implements
 * Serializable, so whole instances can go through Java serialization.
 */
package com.lorvedor.module.livestudio.bean.message;

import java.io.Serializable;

public class ChatGiftEntity implements Serializable {
    /**
     * These type codes are sparse and not in declaration order (0, 2, 9, 8, 7), so compare against
     * the constants rather than assuming a continuous range.
     */
    public static final int GIFT_TYPE_EXPRESSION = 0;//表情
    public static final int GIFT_TYPE_GIFT = 2;//普通礼物
    public static final int GIFT_TYPE_GAME = 9;//游戏礼物
    public static final int GIFT_TYPE_GUARD = 8;//守护
    public static final int GIFT_TYPE_NOBLE = 7;//贵族
    //礼物类型
    public static final int GIFT_TOOL = 6;//全站公屏
    public static final int GIFT_GAME = 3;

    private String nm;//发礼物会员昵称
    private int anitype;//特效礼物类型
    private String nk;//接受礼物的主播昵称
    private String ulg;//礼物图片地址
    /**
     * This is the only public field, and it has no getter or setter, so it is read and written
     * directly.
     */
    public int gdid;//礼物ID
    private int gtp;//礼物价值
    private String gnm;//礼物名称
    private int gcnt;//发送礼物数量
    private String goodsPicUrl;//道具礼物图片地址
    private String goodsAniUrl;//道具礼物动画地址
    private String gcm;//会员弹幕/表情
    /**
     * Two type fields coexist, gm as a String and gt as an int, each with its own accessors.
     * Setting one does not update the other.
     */
    private String gm;//礼物类型
    private int gt;//礼物类型
    /**
     * The value is in milliseconds, so 3000 means three seconds.
     */
    private long gintvl;//显示时长，单位：毫秒
    /**
     * Stored as a long, so a value such as 4294967295 fits without wrapping negative as it would
     * in an int.
     */
    private long gcple;//用户颜色
    private int level;//用户等级
    private int nobleLevel;//贵族等级
    /**
     * The three offsets are plain ints with no unit or range check here. Any value, negatives
     * included, is stored as given.
     */
    private int distance_left;//距离左侧
    private int distance_right;//距离右侧
    private int distance_bottom;//距离底部
    private String aud;//会员标识
    private boolean ls;//是否是缩放
    private boolean isjj;//连击消息
    private int type;
    private int costtype;//价格类型
    private int cost;//价格

    public boolean isIsjj() {
        return isjj;
    }

    public void setIsjj(boolean isjj) {
        this.isjj = isjj;
    }

    public String getGcm() {
        return gcm;
    }

    public void setGcm(String gcm) {
        this.gcm = gcm;
    }

    public String getGm() {
        return gm;
    }

    public void setGm(String gm) {
        this.gm = gm;
    }

    public long getGintvl() {
        return gintvl;
    }

    public void setGintvl(long gintvl) {
        this.gintvl = gintvl;
    }

    public long getGcple() {
        return gcple;
    }

    public void setGcple(long gcple) {
        this.gcple = gcple;
    }

    public int getGt() {
        return gt;
    }

    public void setGt(int gt) {
        this.gt = gt;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public int getDistance_left() {
        return distance_left;
    }

    public void setDistance_left(int distance_left) {
        this.distance_left = distance_left;
    }

    public int getDistance_right() {
        return distance_right;
    }

    public void setDistance_right(int distance_right) {
        this.distance_right = distance_right;
    }

    public int getDistance_bottom() {
        return distance_bottom;
    }

    public void setDistance_bottom(int distance_bottom) {
        this.distance_bottom = distance_bottom;
    }

    public String getAud() {
        return aud;
    }

    public void setAud(String aud) {
        this.aud = aud;
    }

    public boolean isLs() {
        return ls;
    }

    public void setLs(boolean ls) {
        this.ls = ls;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCosttype() {
        return costtype;
    }

    public void setCosttype(int costtype) {
        this.costtype = costtype;
    }

    public int getAnitype() {
        return anitype;
    }

    public void setAnitype(int anitype) {
        this.anitype = anitype;
    }

    public String getGoodsAniUrl() {
        return goodsAniUrl;
    }

    public void setGoodsAniUrl(String goodsAniUrl) {
        this.goodsAniUrl = goodsAniUrl;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public void setGoodsPicUrl(String goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getNk() {
        return nk;
    }

    public void setNk(String nk) {
        this.nk = nk;
    }

    public String getUlg() {
        return ulg;
    }

    public void setUlg(String ulg) {
        this.ulg = ulg;
    }

    public int getGtp() {
        return gtp;
    }

    public void setGtp(int gtp) {
        this.gtp = gtp;
    }

    public String getGnm() {
        return gnm;
    }

    public void setGnm(String gnm) {
        this.gnm = gnm;
    }

    public int getGcnt() {
        return gcnt;
    }

    public void setGcnt(int gcnt) {
        this.gcnt = gcnt;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    /**
     * Sets exactly the ten fields that toString prints. Level, type, cost, the offsets, the flags
     * and the remaining fields stay at 0, false or null.
     */
    public ChatGiftEntity(String nm, int anitype, String nk, String ulg, int gdid, int gtp, String gnm, int gcnt, String goodsPicUrl, String goodsAniUrl) {
        this.nm = nm;
        this.anitype = anitype;
        this.nk = nk;
        this.ulg = ulg;
        this.gdid = gdid;
        this.gtp = gtp;
        this.gnm = gnm;
        this.gcnt = gcnt;
        this.goodsPicUrl = goodsPicUrl;
        this.goodsAniUrl = goodsAniUrl;
    }

    public ChatGiftEntity() {
    }

    @Override
    public String toString() {
        return "ChatGiftTypeEntity{" +
                "nm='" + nm + '\'' +
                ", nk='" + nk + '\'' +
                ", ulg='" + ulg + '\'' +
                ", gdid=" + gdid +
                ", gtp=" + gtp +
                ", gnm='" + gnm + '\'' +
                ", gcnt=" + gcnt +
                ", goodsPicUrl='" + goodsPicUrl + '\'' +
                ", goodsAniUrl='" + goodsAniUrl + '\'' +
                ", anitype=" + anitype +
                '}';
    }
}
