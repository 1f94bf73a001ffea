/*
 * Serializable sign record holding an int type, an int number and a signed flag.
 */
package com.valvivio.video.bean.live_new;

import java.io.Serializable;

public class LiveSignEntity implements Serializable {
    private int type;
    private int number;
    private boolean signed;

    /**
     * The only constructor takes all three values, so the class has no no-argument constructor.
     * Each value can still be changed later through its setter.
     */
    public LiveSignEntity(int type, int number, boolean signed) {
        this.type = type;
        this.number = number;
        this.signed = signed;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }
}
