/*
 * Mutable record for one gift's weekly ranking row: id, name, icon, score, current rank, three int
 * comparison values, a public type field and a display flag. Every accessor stores and returns its
 * value unchanged, and no ranking is computed here.
 */
package com.valvivio.video.bean.video;

public class GiftWeeklyEntity {
    /**
     * DISPLAY and NO_DISPLAY are ints, while the display state below is a boolean; the class does
     * not convert between them.
     */
    public static final int DISPLAY = 1;
    public static final int NO_DISPLAY = 0;
    private int giftId;
    private String giftName;
    private String giftIcon;
    private int compareFirst;
    private int comparePrev;
    private int rankScore;
    private int currentRank;
    private int compareNext;//跟下一个比较
    /**
     * Public and without accessors, so callers read and write it directly; it defaults to 0.
     */
    public int type;//0普通排行榜变动 1 动画
    private boolean isDisplay;

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setCompareFirst(int compareFirst) {
        this.compareFirst = compareFirst;
    }

    public int getCompareFirst() {
        return compareFirst;
    }

    public void setComparePrev(int comparePrev) {
        this.comparePrev = comparePrev;
    }

    public int getComparePrev() {
        return comparePrev;
    }

    public void setCurrentRank(int currentRank) {
        this.currentRank = currentRank;
    }

    public int getCurrentRank() {
        return currentRank;
    }

    public void setRankScore(int rankScore) {
        this.rankScore = rankScore;
    }

    public int getRankScore() {
        return rankScore;
    }

    public void setCompareNext(int compareNext) {
        this.compareNext = compareNext;
    }

    public int getCompareNext() {
        return compareNext;
    }

    /**
     * Writes the boolean isDisplay field; the setter name drops the is prefix.
     */
    public void setDisplay(boolean display) {
        isDisplay = display;
    }

    public boolean isDisplay() {
        return isDisplay;
    }
}
