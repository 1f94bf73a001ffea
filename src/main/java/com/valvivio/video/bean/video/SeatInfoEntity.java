/*
 * Groups three SingleSeatInfoEntity slots, level1 to level3; each is null until its setter runs,
 * and each getter returns the stored object itself, so edits made through it show here.
 */
package com.valvivio.video.bean.video;

public class SeatInfoEntity {
    private SingleSeatInfoEntity level1;
    private SingleSeatInfoEntity level2;
    private SingleSeatInfoEntity level3;

    public void setLevel1(SingleSeatInfoEntity level1) {
        this.level1 = level1;
    }

    public SingleSeatInfoEntity getLevel1() {
        return level1;
    }

    public void setLevel2(SingleSeatInfoEntity level2) {
        this.level2 = level2;
    }

    public SingleSeatInfoEntity getLevel2() {
        return level2;
    }

    public void setLevel3(SingleSeatInfoEntity level3) {
        this.level3 = level3;
    }

    public SingleSeatInfoEntity getLevel3() {
        return level3;
    }
}
