/*
 * Holds one gift record: nickname and name, gift id, name, icon and count, and a showType that
 * selects one of the four display modes named by the TYPE_ constants. The only constructor takes
 * showType, so each instance gets its mode at creation; name starts non-null, the other strings
 * null.
 */
package com.valvivio.video.bean;

public class UserGiftRecordEntity {
    private String nickname;

    //0 普通礼物 1 加粉丝牌 2 新手礼物处加粉丝牌 3 新手礼物普通显示
    private int showType;
    /**
     * Has a non-null default, so getName returns a string before setName is called, unless
     * setName(null) is used.
     */
    private String name = "";
    private String goodsId;
    private String goodsName;

    public int getShowType() {
        return showType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getName() {
        return name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * The count is a String, so arithmetic on it needs parsing first.
     */
    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    /**
     * Declared below their accessors, which Java allows within a class.
     */
    private String goodsIcon;
    private String goodsCount;

    public static final int TYPE_NORMAL = 0;   //普通礼物
    public static final int TYPE_ADD = 1;  //加粉丝牌
    public static final int TYPE_ADD_EMPTY = 2;   //新手礼物点击加粉丝牌
    public static final int TYPE_EMPTY = 3;   //新手礼物点击普通显示

    /**
     * No no-argument constructor exists, so any code that builds this type must supply showType.
     */
    public UserGiftRecordEntity(int showType) {
        this.showType = showType;
    }

}
