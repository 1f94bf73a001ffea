/*
 * Plain data holder for one gift animation event: message type, origin, animation type, sender,
 * gift id, display timing and edge offsets. Subclass constructors fill the protected fields
 * directly from a gift message, while the remaining fields are set afterwards through the setters.
 * No state is shared between instances, and no method has side effects beyond its own field.
 */
package com.valvivio.video.view.gift.action;

import com.valvivio.video.view.gift.action.type.AnimType;
import com.valvivio.video.view.gift.action.type.FromType;
import com.valvivio.video.view.gift.action.type.Type;

/**
 * Action基类
 */

public class Action {

    /**
     * 起始类型
     */
    protected FromType fromType;

    /**
     * 消息类型
     */
    protected Type type;

    /**
     * Boxed field with a default of 10. getPriority unboxes it and setPriority autoboxes the new
     * value.
     */
    protected Integer priority = 10;

    public void setZipAnimator(boolean zipAnimator) {
        isZipAnimator = zipAnimator;
    }

    public boolean isZipAnimator() {
        return isZipAnimator;
    }

    private boolean isZipAnimator;

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    private int level;

    /**
     * gt is its own field and is separate from mGtp, so setGt does not change what getGtp returns.
     */
    public void setGt(int gt) {
        this.gt = gt;
    }

    public int getGt() {
        return gt;
    }

    private int gt;

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    private int nobleLevel;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    private String nickname;

    public void setPlayerTime(long playerTime) {
        this.playerTime = playerTime;
    }

    public long getPlayerTime() {
        return playerTime;
    }

    private long playerTime;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * setmGtp and setGtp both write mGtp, so either setter is seen by both getmGtp and getGtp.
     */
    public void setmGtp(int mGtp) {
        this.mGtp = mGtp;
    }

    public int getmGtp() {
        return mGtp;
    }

    private String aud;

    public void setAud(String aud) {
        this.aud = aud;
    }

    public String getAud() {
        return aud;
    }

    /**
     * 距离左边距
     */
    private int distance_left;

    public void setDistance_left(int distance_left) {
        this.distance_left = distance_left;
    }

    public int getDistance_left() {
        return distance_left;
    }

    /**
     * 距离右边距
     */
    private int distance_right;

    public void setDistance_right(int distance_right) {
        this.distance_right = distance_right;
    }

    public int getDistance_right() {
        return distance_right;
    }

    /**
     * 距离底部距离
     */
    private int distance_bottom;

    public void setDistance_bottom(int distance_bottom) {
        this.distance_bottom = distance_bottom;
    }

    public int getDistance_bottom() {
        return distance_bottom;
    }

    /**
     * Reads the public live_stealth field, which callers can also assign directly without this
     * setter.
     */
    public boolean isLive_stealth() {
        return live_stealth;
    }

    public int getTime() {
        return time;
    }

    public void setLive_stealth(boolean live_stealth) {
        this.live_stealth = live_stealth;
    }

    /**
     * 礼物类型
     */
    protected String giftType;

    /**
     * 隐身
     */
    public boolean live_stealth;

    /**
     * time is an int and playerTime is a long. The two are separate fields with separate
     * accessors.
     */
    protected int time;

    public String getGiftType() {
        return giftType;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public Type getType() {
        return type;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public FromType getFromType() {
        return fromType;
    }


    /**
     * 类型
     */
    public void setType(Type type) {
        this.type = type;
    }

    public AnimType getAnimType() {
        return animType;
    }

    public void setFromType(FromType fromType) {
        this.fromType = fromType;
    }

    public String getSenderName() {
        return senderName;
    }

    /**
     * 动画类型
     */
    protected AnimType animType;

    /**
     * 设置动画类型
     */
    public void setAnimType(AnimType animType) {
        this.animType = animType;
    }

    public String getSenderID() {
        return senderID;
    }

    protected String senderName;

    public void setSenderName(String name) {
        this.senderName = name;
    }

    /**
     * Returns the same mGtp value as getmGtp.
     */
    public int getGtp() {
        return mGtp;
    }

    protected String senderID;

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    protected int mGtp;

    /**
     * 设置gtp
     */
    public void setGtp(int gtp) {
        this.mGtp = gtp;
    }

    /**
     * Public field with no accessor. Every subclass constructor copies the entity's gdid into it.
     */
    public int giftId;


    @Override
    public String toString() {
        // Includes only type, fromType, animType and senderName. Ids, offsets and the other fields
        // are left out.
        return "Action{" +
                "type=" + type +
                ", fromType=" + fromType +
                ", animType=" + animType +
                ", senderName='" + senderName + '\'' +
                '}';
    }
}
