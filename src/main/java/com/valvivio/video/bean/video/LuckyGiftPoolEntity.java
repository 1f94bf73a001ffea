/*
 * Holds a lucky-gift pool state as an int percentage and an explosion flag, with plain accessors.
 */
package com.valvivio.video.bean.video;

public class LuckyGiftPoolEntity {

    /**
     * percentage : 0
     * explosion : false
     */

    private boolean explosion;
    /**
     * No range check, so any int is stored and returned as given.
     */
    private int percentage;

    public boolean isExplosion() {
        return explosion;
    }

    public void setExplosion(boolean explosion) {
        this.explosion = explosion;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public int getPercentage() {
        return percentage;
    }
}
