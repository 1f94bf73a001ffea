/*
 * Holds one gift event from the chat socket as a mutable bean of int, long, String and list
 * fields, plus a nested SecretGiftObj type. Either the ten-argument constructor fills the sender
 * and gift fields in one call, or the no-argument constructor leaves everything at its default for
 * setters to fill. Nothing is validated or derived: each getter returns the field exactly as
 * stored. Several fields are public, so they can be changed without any setter. SecretGiftObj is
 * the only Parcelable part and writes and reads its two ints in one fixed order.
 */
package com.valvivio.video.bean.socket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 说明：Chat礼物的socket对象
 */
public class ChatGiftEntity {

    /**
     * These int codes are not read anywhere in this class; note that GIFT_GAME (3) and
     * GIFT_TYPE_GAME (9) are different values.
     */
    public static final int GIFT_GAME = 3;//游戏
    public static final int GIFT_TOOL = 6;//道具
    /* 礼物*/
    public static final int GIFT_TYPE_GIFT = 2;// 礼物
    /* 表情*/
    public static final int GIFT_TYPE_EXPRESSION = 0;//表情
    /* 贵族*/
    public static final int GIFT_TYPE_NOBLE = 7;// 贵族
    /* 房间守护*/
    public static final int GIFT_TYPE_GUARD = 8;// 守护
    /* 游戏*/
    public static final int GIFT_TYPE_GAME = 9;// 游戏
    /* 宝箱*/
    public static final int GIFT_TYPE_MYSTERY = 14;// 宝箱

    /**
     * gt, type, gtp and anitype are separate ints with no link kept between them; setting one
     * never changes another.
     */
    private int gt;//礼物类型
    /**
     * gintvl and gcple are longs while gctm is kept as text; nothing here parses or converts gctm.
     */
    private long gintvl;/*连击动画的间隔时长*/
    private long gcple;/*连击动画完成是显示的次数*/
    private String gctm;/*连击动画创建时间*/
    private String gcm;/*礼物连击动画的前缀 */

    private int type;
    /**
     * goodsPicUrl, gdid, gtp, gnm, ulg, nk and gcnt are public, so other code can change them
     * directly; gdid has no getter or setter and is set only through the field or the ten-argument
     * constructor.
     */
    public String goodsPicUrl;//礼物（表情）图片的URL
    private String goodsAniUrl;//礼物（表情）的动画Url
    private int anitype;
    public int gdid;//礼物的ID
    public int gtp;//礼物种类

    public String gnm;
    private String nm;
    public String ulg;
    public String nk;
    public int gcnt;//礼物被扔次数

    /**
     * Neither constructor sets costtype or cost, so they stay 0 until their setters run.
     */
    private int costtype;
    private int cost;

    private String gm;/* 组合的消息内容（贵族的欢迎词）*/
    private int nobleLevel;/* 贵族的等级*/
    private int level;/* 用户等级*/
    private String aud;/**观众信息（宝箱礼物）**/
    /**
     * gdm stays null unless setGdm is called; the list reference is stored and returned as is.
     */
    private List<SecretGiftObj> gdm;/** 秘密礼物实体**/

    /*延长礼物出现的时间*/
    private boolean ls;

    /*礼物控件的位置*/
    private int distance_left;
    /**
     * Like distance_left, these position values default to 0 and neither constructor sets them.
     */
    private int distance_right;
    private int distance_bottom;

    public void setGdm(List<SecretGiftObj> gdm) {
        this.gdm = gdm;
    }

    public List<SecretGiftObj> getGdm() {
        return gdm;
    }

    public void setGctm(String gctm) {
        this.gctm = gctm;
    }

    public String getGctm() {
        return gctm;
    }

    public void setGcm(String gcm) {
        this.gcm = gcm;
    }

    public String getGcm() {
        return gcm;
    }

    public String getGm() {
        return gm;
    }

    public long getGintvl() {
        return gintvl;
    }

    public void setGm(String gm) {
        this.gm = gm;
    }

    public long getGcple() {
        return gcple;
    }

    public void setGintvl(long gintvl) {
        this.gintvl = gintvl;
    }

    public int getGt() {
        return gt;
    }

    public void setGcple(long gcple) {
        this.gcple = gcple;
    }

    public void setGt(int gt) {
        this.gt = gt;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setDistance_left(int distance_left) {
        this.distance_left = distance_left;
    }

    public int getDistance_left() {
        return distance_left;
    }

    public void setDistance_right(int distance_right) {
        this.distance_right = distance_right;
    }

    public int getDistance_right() {
        return distance_right;
    }

    public void setDistance_bottom(int distance_bottom) {
        this.distance_bottom = distance_bottom;
    }

    public int getDistance_bottom() {
        return distance_bottom;
    }

    public void setAud(String aud) {
        this.aud = aud;
    }

    public String getAud() {
        return aud;
    }

    public void setLs(boolean ls) {
        this.ls = ls;
    }

    public boolean isLs() {
        return ls;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getCosttype() {
        return costtype;
    }

    public int getAnitype() {
        return anitype;
    }

    public void setCosttype(int costtype) {
        this.costtype = costtype;
    }

    public String getGoodsAniUrl() {
        return goodsAniUrl;
    }

    public void setAnitype(int anitype) {
        this.anitype = anitype;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public void setGoodsAniUrl(String goodsAniUrl) {
        this.goodsAniUrl = goodsAniUrl;
    }

    public String getNm() {
        return nm;
    }

    public void setGoodsPicUrl(String goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    public String getNk() {
        return nk;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getUlg() {
        return ulg;
    }

    public void setNk(String nk) {
        this.nk = nk;
    }

    public int getGtp() {
        return gtp;
    }

    public void setUlg(String ulg) {
        this.ulg = ulg;
    }

    public String getGnm() {
        return gnm;
    }

    public void setGtp(int gtp) {
        this.gtp = gtp;
    }

    public int getGcnt() {
        return gcnt;
    }

    public void setGnm(String gnm) {
        this.gnm = gnm;
    }

    public int getCost() {
        return cost;
    }

    public void setGcnt(int gcnt) {
        this.gcnt = gcnt;
    }

    /**
     * The argument order is nm, anitype, nk, ulg, gdid, gtp, gnm, gcnt, picture URL, animation
     * URL; gdid and gtp are adjacent ints, so swapping them still compiles. gt, type, cost,
     * costtype, gm, gintvl, gcple, gctm, gcm, nobleLevel, level, aud, gdm, ls and the distance
     * fields keep their defaults.
     */
    public ChatGiftEntity(String nm, int anitype, String nk, String ulg,
                          int gdid, int gtp, String gnm, int gcnt,
                          String goodsPicUrl, String goodsAniUrl) {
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

    public void setCost(int cost) {
        this.cost = cost;
    }

    @Override
    public String toString() {
        // Prints the label ChatGiftTypeEntity and only the ten fields the constructor sets; gt,
        // type, cost, levels, combo fields and gdm do not appear in this output.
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

    /**
     * Leaves every field at its default, so the object is filled afterwards through setters or the
     * public fields.
     */
    public ChatGiftEntity() {
    }

    /**
     * Pairs a goods id with a count; its only constructor reads a Parcel, so instances come from
     * createFromParcel or from code that already has a Parcel.
     */
    public static class SecretGiftObj implements Parcelable {
        private int goodsId;
        private int number;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        /**
         * Reads goodsId and then number, the same order writeToParcel writes them; changing one
         * order without the other swaps the two values.
         */
        protected SecretGiftObj(Parcel in) {
            goodsId = in.readInt();
            number = in.readInt();
        }

        public static final Creator<SecretGiftObj> CREATOR = new Creator<SecretGiftObj>() {
            @Override
            public SecretGiftObj createFromParcel(Parcel in) {
                return new SecretGiftObj(in);
            }

            @Override
            public SecretGiftObj[] newArray(int size) {
                return new SecretGiftObj[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because only two ints are written and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(goodsId);
            dest.writeInt(number);
        }
    }
}
