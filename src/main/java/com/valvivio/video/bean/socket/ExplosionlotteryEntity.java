/*
 * Serializable holder for a single int explosion value, with a plain getter and setter.
 */
package com.valvivio.video.bean.socket;

import java.io.Serializable;

public class ExplosionlotteryEntity implements Serializable {
    private int explosion;

    public void setExplosion(int explosion) {
        this.explosion = explosion;
    }

    public int getExplosion() {
        return explosion;
    }
}
